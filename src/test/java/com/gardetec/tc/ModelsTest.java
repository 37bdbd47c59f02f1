/*
 * Robolectric tests that call each model method against MockApi's server. Each test checks the
 * endpoint path the method posts to and the type its reply data parses into. Most cases go through
 * call, which queues a success reply with the given data, so a pass shows the model unwraps
 * BaseResp. For wrapper replies, a pass also shows the model returns the inner list or object.
 * Lists are checked by size against TWO, and single objects only for being non-null. Several tests
 * loop over type or kind codes to check which endpoint each code selects.
 */
package com.gardetec.tc;

import com.gardetec.tc.bean.charge.MemberPrice;
import com.gardetec.tc.bean.exam.EntryChildClass;
import com.gardetec.tc.bean.exam.ExamEntryInfo;
import com.gardetec.tc.bean.exam.ExamFastSubjectType;
import com.gardetec.tc.bean.exam.ExamPaperDetail;
import com.gardetec.tc.bean.exam.ExamPoint;
import com.gardetec.tc.bean.exam.ExamRoomSubject;
import com.gardetec.tc.bean.exam.ExamRoomTopChild;
import com.gardetec.tc.bean.exam.ExamScoreBoardBean;
import com.gardetec.tc.bean.exam.PaperSubjectBean;
import com.gardetec.tc.bean.news.FindNewsBean;
import com.gardetec.tc.bean.news.ListBean;
import com.gardetec.tc.bean.personal.ErrorSubject;
import com.gardetec.tc.bean.personal.ExamPricticeHistory;
import com.gardetec.tc.bean.recommend.MyProfitWrapper;
import com.gardetec.tc.bean.recommend.MyRecommendWrapper;
import com.gardetec.tc.bean.recommend.ProfityHisWrapper;
import com.gardetec.tc.bean.recommend.ProfityNowWrapper;
import com.gardetec.tc.bean.resp.BaseResp;
import com.gardetec.tc.bean.resp.EntryClassWrapper;
import com.gardetec.tc.bean.resp.ErCollectionResp;
import com.gardetec.tc.bean.resp.ExamBesidesInfoResp;
import com.gardetec.tc.bean.resp.PaperPostResp;
import com.gardetec.tc.bean.resp.PaperSubjectBeanWrapper;
import com.gardetec.tc.bean.resp.SettingInfoResp;
import com.gardetec.tc.bean.resp.SinglePaperIdResp;
import com.gardetec.tc.bean.route.Province;
import com.gardetec.tc.bean.setting.PostExamBean;
import com.gardetec.tc.mvp_m.exam.EntryChooseModel;
import com.gardetec.tc.mvp_m.exam.ExamEntryModel;
import com.gardetec.tc.mvp_m.exam.ExamFastPricticeModel;
import com.gardetec.tc.mvp_m.exam.ExamPaperDetailModel;
import com.gardetec.tc.mvp_m.exam.ExamPointEntryModel;
import com.gardetec.tc.mvp_m.exam.ExamPointModel;
import com.gardetec.tc.mvp_m.exam.ExamRealModel;
import com.gardetec.tc.mvp_m.exam.ExamRealPageModel;
import com.gardetec.tc.mvp_m.exam.ExamRoomModel;
import com.gardetec.tc.mvp_m.exam.ExamScoreResultModel;
import com.gardetec.tc.mvp_m.news.NewsListModel;
import com.gardetec.tc.mvp_m.personal.PersonalErrorSubjectModel;
import com.gardetec.tc.mvp_m.personal.PricticeHistoryModel;
import com.gardetec.tc.mvp_m.recharge.VipChargeModel;
import com.gardetec.tc.mvp_m.recommend.BindRecommendModel;
import com.gardetec.tc.mvp_m.recommend.MyProfitModel;
import com.gardetec.tc.mvp_m.recommend.MyRecommendModel;
import com.gardetec.tc.mvp_m.recommend.ProfitNowModel;
import com.gardetec.tc.mvp_m.recommend.ProfityHisModel;
import com.gardetec.tc.mvp_m.route.ProvinceListModel;
import com.gardetec.tc.mvp_m.setting.FeedbackModel;
import com.gardetec.tc.mvp_m.setting.SettingInfoModel;
import com.gardetec.tc.mvp_m.setting.SubjectManagerModel;
import com.gardetec.tc.mvp_p.BaseResultCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each model's public calls, against a MockWebServer, reach their endpoint and hand
 * the reply's data to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest extends MockApi {
    /**
     * Two empty JSON objects, so every list built from them has size 2.
     */
    private static final String TWO = "[{},{}]";

    /**
     * EntryChooseModel and ExamEntryModel post to the same home endpoint, and both yield an
     * EntryClassWrapper from an empty object.
     */
    @Test
    public void homeEntryClasses() throws Exception {
        String endpoint = "BaDaYuan/BDY_HomeIndexNew.ashx";
        // Each call queues its own reply, so the two requests are answered one after the other.
        EntryClassWrapper chosen = call(endpoint, "{}", cb -> new EntryChooseModel().getData(params(), cb));
        EntryClassWrapper entry = call(endpoint, "{}", cb -> new ExamEntryModel().getData(params(), cb));
        assertNotNull(chosen);
        assertNotNull(entry);
    }

    @Test
    public void discoveryNews() throws Exception {
        List<FindNewsBean> news = call("BaDaYuan/zixun/BDY_ZiXun_FaXian.ashx", "{\"FaXianZiXunAD\":" + TWO + "}",
                cb -> new ExamEntryModel().getList(params(), cb));
        assertEquals(2, news.size());
        // These are the same two header values that OkHttpManager.doPost sets on every request.
        assertEquals("com.gardetec.three.zkrlzyzy", last.getHeader("User-Agent"));
        assertEquals("1.0.0", last.getHeader("AppVersion"));
        // readUtf8 consumes the recorded body, so it can be read only once per request.
        assertTrue(last.getBody().readUtf8().contains("GlobalAppType=110"));
    }

    /**
     * getSecondList unwraps ThreeClassList into a list of EntryChildClass.
     */
    @Test
    public void secondLevelClasses() throws Exception {
        List<EntryChildClass> classes = call("BaDaYuan/BDY_HomeIndexClassMore.ashx", "{\"ThreeClassList\":" + TWO + "}",
                cb -> new ExamEntryModel().getSecondList(params(), cb));
        assertEquals(2, classes.size());
    }

    /**
     * getInfo is called directly, not through call, to show that showProgress has already run when
     * getInfo returns. The view then receives the ExamEntryInfo from inside the info wrapper, not
     * the wrapper itself.
     */
    @Test
    public void examEntryInfoStartsItself() throws Exception {
        RecordingView view = new RecordingView();
        reply(BaseResp.SUCCESS, "ok", "{\"info\":{}}");
        new ExamEntryModel().getInfo(params(), new BaseResultCallbackImpl<>(view));
        // This is checked before any waiting, so onStart must fire synchronously inside getInfo.
        assertTrue(view.started);
        waitFor(() -> view.done);
        take("BaDaYuan/BDY_TestExamindex.ashx");
        assertTrue(view.result instanceof ExamEntryInfo);
    }

    /**
     * ExamEntryModel and ProvinceListModel share the area endpoint, and both unwrap RotationFigure
     * into a list.
     */
    @Test
    public void provinces() throws Exception {
        String endpoint = "BaDaYuan/BDY_ExamSelectArea.ashx";
        String data = "{\"RotationFigure\":" + TWO + "}";
        List<Province> entry = call(endpoint, data, cb -> new ExamEntryModel().getProvinceList(params(), cb));
        List<Province> route = call(endpoint, data, cb -> new ProvinceListModel().getProvinceList(params(), cb));
        assertEquals(2, entry.size());
        assertEquals(2, route.size());
    }

    /**
     * Three quick-practice calls on one model, each with its own endpoint. Subject types come
     * unwrapped from examType, while the paper id and paper list arrive as whole objects.
     */
    @Test
    public void quickPractice() throws Exception {
        ExamFastPricticeModel model = new ExamFastPricticeModel();
        List<ExamFastSubjectType> types = call("BaDaYuan/BDY_TestKDItemSelect.ashx", "{\"examType\":" + TWO + "}",
                cb -> model.getSubjectType(params(), cb));
        SinglePaperIdResp id = call("BaDaYuan/BDY_TestKDItemSelectSubmit.ashx", "{}", cb -> model.getPaperId(params(), cb));
        PaperSubjectBeanWrapper papers = call("BaDaYuan/BDY_TestKDItemTestView_Sign.ashx", "{}",
                cb -> model.getPaperList(params(), cb));
        assertEquals(2, types.size());
        assertNotNull(id);
        assertNotNull(papers);
    }

    /**
     * requestDetail picks the daily endpoint when its flag is true. requestPaperList maps 2 to the
     * daily sign endpoint and 1 to the exam-paper one. Both details unwrap the paper object.
     */
    @Test
    public void papersDailyOrNormal() throws Exception {
        ExamPaperDetailModel model = new ExamPaperDetailModel();
        String detail = "{\"paper\":{}}";
        ExamPaperDetail daily = call("BaDaYuan/BDY_TestDayPaperView.ashx", detail, cb -> model.requestDetail(true, params(), cb));
        ExamPaperDetail normal = call("BaDaYuan/BDY_TestExamPaperView.ashx", detail, cb -> model.requestDetail(false, params(), cb));
        PaperSubjectBeanWrapper dailyList = call("BaDaYuan/BDY_TestDayTest_Sign.ashx", "{}",
                cb -> model.requestPaperList(2, params(), cb));
        PaperSubjectBeanWrapper normalList = call("BaDaYuan/BDY_TestExamPaperTest_Sign.ashx", "{}",
                cb -> model.requestPaperList(1, params(), cb));
        assertNotNull(daily);
        assertNotNull(normal);
        assertNotNull(dailyList);
        assertNotNull(normalList);
    }

    /**
     * The entry and second-level point models each unwrap their own list key, lorelist and
     * lorelist2.
     */
    @Test
    public void examPoints() throws Exception {
        List<ExamPoint> entry = call("BaDaYuan/BDY_TestKDLore.ashx", "{\"lorelist\":" + TWO + "}",
                cb -> new ExamPointEntryModel().loadData(params(), cb));
        List<ExamPoint> second = call("BaDaYuan/BDY_TestKDLore2.ashx", "{\"lorelist2\":" + TWO + "}",
                cb -> new ExamPointModel().loadData(params(), cb));
        assertEquals(2, entry.size());
        assertEquals(2, second.size());
    }

    /**
     * postCard maps types 1, 2 and 4 to the exam-paper, KDItem and daily submit endpoints. The
     * test expects type 3 to add no request to the three already counted.
     */
    @Test
    public void answerCardByType() throws Exception {
        ExamRealModel model = new ExamRealModel();
        String[] endpoints = {"BaDaYuan/BDY_TestExamPaperSubmit.ashx", "BaDaYuan/BDY_TestKDItemTestSubmit.ashx",
                "BaDaYuan/BDY_TestDaySubmit.ashx"};
        int[] types = {1, 2, 4};
        // Index i pairs each type with its endpoint.
        for (int i = 0; i < types.length; i++) {
            // The code is copied into a local because the lambda needs an effectively final value.
            int type = types[i];
            PaperPostResp resp = call(endpoints[i], "{}", cb -> model.postCard(type, params(), cb));
            assertNotNull(resp);
        }
        // No reply is queued for type 3, and the count is read right after the call without
        // waiting.
        model.postCard(3, params(), new BaseResultCallbackImpl<>(new RecordingView()));
        assertEquals(3, server.getRequestCount());
    }

    /**
     * The data here is a bare JSON string, and collect passes it back as the result.
     */
    @Test
    public void collectQuestion() throws Exception {
        Object resp = call("BaDaYuan/BDY_UserMySavaItemsAdd.ashx", "\"saved\"", cb -> new ExamRealModel().collect(params(), cb));
        assertEquals("saved", resp);
    }

    /**
     * checkPermission maps 1, 2 and 4 to three limits endpoints, and type 4's endpoint sits under
     * exam/ rather than BaDaYuan/. Each returns the bare string data it receives.
     * getSubjectBesidesInfo has its own detail endpoint.
     */
    @Test
    public void analysisRightsAndItemDetails() throws Exception {
        ExamRealPageModel model = new ExamRealPageModel();
        String[] endpoints = {"BaDaYuan/BDY_TestExamPaperJieXiLimits.ashx", "BaDaYuan/BDY_TestKDItemResultJXlimits.ashx",
                "exam/t_ItemResultDayJXlimits.ashx"};
        int[] types = {1, 2, 4};
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            assertEquals("yes", call(endpoints[i], "\"yes\"", cb -> model.checkPermission(type, params(), cb)));
        }
        ExamBesidesInfoResp info = call("BaDaYuan/BDY_TestKDItemTestDetail.ashx", "{}",
                cb -> model.getSubjectBesidesInfo(params(), cb));
        assertNotNull(info);
    }

    /**
     * requestTop unwraps typelist and requestPaper unwraps plist, each on its own endpoint.
     */
    @Test
    public void examRoom() throws Exception {
        ExamRoomModel model = new ExamRoomModel();
        List<ExamRoomTopChild> top = call("BaDaYuan/BDY_TestExamPaper.ashx", "{\"typelist\":" + TWO + "}",
                cb -> model.requestTop(params(), cb));
        List<ExamRoomSubject> papers = call("BaDaYuan/BDY_TestExamPaperListTemp.ashx", "{\"plist\":" + TWO + "}",
                cb -> model.requestPaper(params(), cb));
        assertEquals(2, top.size());
        assertEquals(2, papers.size());
    }

    /**
     * Each type uses a pair of endpoints, one for requestAnswer and one for checkPermission. For
     * types 1 and 2 the permission endpoint matches ExamRealPageModel's. For type 4 it differs:
     * BaDaYuan/BDY_TestDayResultJXlimits.ashx here, exam/t_ItemResultDayJXlimits.ashx there.
     */
    @Test
    public void scoreBoardByType() throws Exception {
        ExamScoreResultModel model = new ExamScoreResultModel();
        String[][] endpoints = {
                {"BaDaYuan/BDY_TestExamPaperResult.ashx", "BaDaYuan/BDY_TestExamPaperJieXiLimits.ashx"},
                {"BaDaYuan/BDY_TestKDItemResult.ashx", "BaDaYuan/BDY_TestKDItemResultJXlimits.ashx"},
                {"BaDaYuan/BDY_TestDayResult.ashx", "BaDaYuan/BDY_TestDayResultJXlimits.ashx"}};
        int[] types = {1, 2, 4};
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            ExamScoreBoardBean board = call(endpoints[i][0], "{}", cb -> model.requestAnswer(type, params(), cb));
            assertNotNull(board);
            assertEquals("yes", call(endpoints[i][1], "\"yes\"", cb -> model.checkPermission(type, params(), cb)));
        }
    }

    /**
     * NewsListModel unwraps ZiXunList into two ListBean entries.
     */
    @Test
    public void newsList() throws Exception {
        List<ListBean> news = call("BaDaYuan/zixun/BDY_ZiXun_List.ashx", "{\"ZiXunList\":" + TWO + "}",
                cb -> new NewsListModel().getList(params(), cb));
        assertEquals(2, news.size());
    }

    /**
     * load, delete and getPaperDetail each use their own endpoint. The detail data holds only
     * title, so Gson leaves answer null, and the test checks title alone.
     */
    @Test
    public void wrongAnswers() throws Exception {
        PersonalErrorSubjectModel model = new PersonalErrorSubjectModel();
        List<ErrorSubject> list = call("BaDaYuan/BDY_UserMyCuoItems.ashx", "{\"stjiexilist\":" + TWO + "}",
                cb -> model.load(params(), cb));
        Object deleted = call("BaDaYuan/BDY_UserMyCuoItemsDel.ashx", "\"deleted\"", cb -> model.delete(params(), cb));
        ErCollectionResp detail = call("BaDaYuan/BDY_UserMyItemView.ashx", "{\"title\":\"Q1\"}",
                cb -> model.getPaperDetail(params(), cb));
        assertEquals(2, list.size());
        assertEquals("deleted", deleted);
        assertEquals("Q1", detail.title);
    }

    /**
     * Kinds 0, 2 and 3 select the redo and analysis endpoints, unlike the 1, 2 and 4 type codes
     * other models take. The redo endpoints are the same sign endpoints used by
     * requestPaperList(1), quick practice's getPaperList and requestPaperList(2).
     */
    @Test
    public void practiceHistoryByKind() throws Exception {
        PricticeHistoryModel model = new PricticeHistoryModel();
        List<ExamPricticeHistory> history = call("BaDaYuan/BDY_Test_Rec.ashx", "{\"stjiexilist\":" + TWO + "}",
                cb -> model.getHistoryList(params(), cb));
        assertEquals(2, history.size());
        String[][] endpoints = {
                {"BaDaYuan/BDY_TestExamPaperTest_Sign.ashx", "BaDaYuan/BDY_TestExamPaperJieXi.ashx"},
                {"BaDaYuan/BDY_TestKDItemTestView_Sign.ashx", "BaDaYuan/BDY_TestKDItemResultJX.ashx"},
                {"BaDaYuan/BDY_TestDayTest_Sign.ashx", "BaDaYuan/BDY_TestDayResultJX.ashx"}};
        int[] kinds = {0, 2, 3};
        for (int i = 0; i < kinds.length; i++) {
            int kind = kinds[i];
            PaperSubjectBeanWrapper redo = call(endpoints[i][0], "{}", cb -> model.getRedoList(kind, params(), cb));
            // The analysis list arrives unwrapped from stlist as the ArrayList that
            // CollectionSubjectWrapper declares.
            ArrayList<PaperSubjectBean> analysis = call(endpoints[i][1], "{\"stlist\":" + TWO + "}",
                    cb -> model.getAnalysisList(kind, params(), cb));
            assertNotNull(redo);
            assertEquals(2, analysis.size());
        }
    }

    /**
     * VipChargeModel unwraps member into a list of two MemberPrice entries.
     */
    @Test
    public void vipPrices() throws Exception {
        List<MemberPrice> prices = call("BaDaYuan/BDY_USys_VipExam_BuyVip.ashx", "{\"member\":" + TWO + "}",
                cb -> new VipChargeModel().getList(params(), cb));
        assertEquals(2, prices.size());
    }

    /**
     * This endpoint lives under TG/ rather than BaDaYuan/, and its bare string data comes back as
     * the result.
     */
    @Test
    public void bindRecommender() throws Exception {
        Object bound = call("TG/BDY_AppTGUserInfo_jiaoshi.ashx", "\"bound\"",
                cb -> new BindRecommendModel().bindRecommend(params(), cb));
        assertEquals("bound", bound);
    }

    /**
     * Four calls over three models, all under TG/. ProfitNowModel's getData and profitMoney use
     * different endpoints, and profitMoney returns bare string data.
     */
    @Test
    public void referralEarnings() throws Exception {
        MyProfitWrapper profit = call("TG/BDY_AppTGUserMoneyLogList_jiaoshi.ashx", "{}",
                cb -> new MyProfitModel().getData(params(), cb));
        ProfityNowWrapper now = call("TG/BDY_AppTGUserTiXian_jiaoshi.ashx", "{}",
                cb -> new ProfitNowModel().getData(params(), cb));
        Object withdrawn = call("TG/BDY_AppTGUserTiXianCZ_jiaoshi.ashx", "\"withdrawn\"",
                cb -> new ProfitNowModel().profitMoney(params(), cb));
        ProfityHisWrapper history = call("TG/BDY_AppTGUserMoneyLogTXList_jiaoshi.ashx", "{}",
                cb -> new ProfityHisModel().getData(params(), cb));
        assertNotNull(profit);
        assertNotNull(now);
        assertEquals("withdrawn", withdrawn);
        assertNotNull(history);
    }

    /**
     * MyRecommendModel's single call returns its wrapper from an empty object.
     */
    @Test
    public void recommendedUsers() throws Exception {
        MyRecommendWrapper users = call("TG/BDY_AppTGUserList_jiaoshi.ashx", "{}",
                cb -> new MyRecommendModel().getData(params(), cb));
        assertNotNull(users);
    }

    /**
     * The feedback post returns the bare string reply data unchanged.
     */
    @Test
    public void feedback() throws Exception {
        Object resp = call("BaDaYuan/BDY_USys_OpinionApp.ashx", "\"thanks\"", cb -> new FeedbackModel().post(params(), cb));
        assertEquals("thanks", resp);
    }

    /**
     * requestInfo parses an empty object into a SettingInfoResp.
     */
    @Test
    public void settingsInfo() throws Exception {
        SettingInfoResp info = call("BaDaYuan/BDY_UserSet.ashx", "{}", cb -> new SettingInfoModel().requestInfo(params(), cb));
        assertNotNull(info);
    }

    /**
     * getList unwraps ClassList into two entries, and postSave returns bare string data, each on
     * its own endpoint.
     */
    @Test
    public void examSubjects() throws Exception {
        SubjectManagerModel model = new SubjectManagerModel();
        List<PostExamBean> subjects = call("BaDaYuan/BDY_UserSet_SubjectOne.ashx", "{\"ClassList\":" + TWO + "}",
                cb -> model.getList(params(), cb));
        Object saved = call("BaDaYuan/BDY_UserSet_SubjectSubmit.ashx", "\"saved\"", cb -> model.postSave(params(), cb));
        assertEquals(2, subjects.size());
        assertEquals("saved", saved);
    }
}
