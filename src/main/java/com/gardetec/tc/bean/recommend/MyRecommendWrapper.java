/*
 * Declares no fields. The recommended-users call in ModelsTest only needs one non-null.
 */
package com.gardetec.tc.bean.recommend;

public class MyRecommendWrapper {
}
