/*
 * Collected-questions screen driven by PersonalCollectPresenter. onCreate asks for the list with
 * TYPE_LIST and 1. Tapping a row requests that question's detail by stid and itemtype, and a long
 * press deletes it by stid. loadSuccess dispatches on the type: a list result replaces the rows,
 * and a delete shows a note and asks for the list again. Any other type is taken as an
 * ErCollectionResp and shown as title and answer.
 */
package com.gardetec.tc.ui.personal;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gardetec.tc.R;
import com.gardetec.tc.bean.personal.CollectSubject;
import com.gardetec.tc.bean.resp.ErCollectionResp;
import com.gardetec.tc.mvp_p.personal.PersonalCollectPresenter;
import com.gardetec.tc.mvp_v.personal.IPersonalCollectView;
import com.gardetec.tc.ui.BaseActivity;

import java.util.List;

/**
 * Collected questions: one row a question; tapping a row opens it, holding it removes it.
 */
public class PersonalCollectActivity extends BaseActivity implements IPersonalCollectView {
    private final PersonalCollectPresenter presenter = new PersonalCollectPresenter();
    private ArrayAdapter<CollectSubject> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_collect);
        presenter.onAttach(this);
        // simple_list_item_1 shows each CollectSubject's toString, which is its title.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            CollectSubject subject = adapter.getItem(position);
            // Both values come from the tapped row's CollectSubject, so the detail request is tied
            // to that row.
            presenter.getPaperDetail(subject.stid, subject.itemtype);
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // The stid goes out as a string. Returning true consumes the long press so no item
            // click follows it.
            presenter.delete(String.valueOf(adapter.getItem(position).stid));
            return true;
        });
        presenter.load(PersonalCollectPresenter.TYPE_LIST, 1);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadSuccess(Object result, int type) {
        if (type == PersonalCollectPresenter.TYPE_LIST) {
            // Clearing first makes each list result replace the rows instead of appending to them.
            adapter.clear();
            adapter.addAll((List<CollectSubject>) result);
        } else if (type == PersonalCollectPresenter.TYPE_DELETE) {
            showMessage(getString(R.string.collect_deleted));
            // The list is reloaded so the deleted question leaves it, and the reload comes back as
            // TYPE_LIST.
            presenter.load(PersonalCollectPresenter.TYPE_LIST, 1);
        } else {
            // Every type other than list and delete lands here and must be an ErCollectionResp, or
            // this cast throws.
            ErCollectionResp detail = (ErCollectionResp) result;
            showMessage(detail.title + "\n" + detail.answer);
        }
    }
}
