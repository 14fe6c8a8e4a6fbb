/*
 * Checks a course name and hands a non-empty one to a SearchModel, passing itself as the callback.
 * An empty or null name goes straight to the view's fault with an empty string.
 */
package com.talrivel.saidi.presenter;

import android.text.TextUtils;

import com.talrivel.saidi.contract.SearchContract;
import com.talrivel.saidi.model.SearchModel;

public class SearchPresenter implements SearchContract.Presenter, SearchModel.SearchCallback {
    private SearchContract.Model model;
    private SearchContract.View view;


    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        model = new SearchModel();
    }

    @Override
    public void findCourse(String courseName) {
        if (!TextUtils.isEmpty(courseName)) {
            model.findCourse(courseName, this);
        }else {
            view.fault("");
        }
    }

    @Override
    public void succes(String courseName) {

    }

    @Override
    public void fault(String courseName) {

    }
}
