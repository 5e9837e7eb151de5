/*
 * Adds a required view to BasePresenter; the model is checked first, then a null view throws
 * NullPointerException.
 */
package com.welrazo.shiye.core;

public abstract class MvpPresenter<VIEW extends BaseView, MODEL extends BaseModel>
        extends BasePresenter<MODEL> {
    protected VIEW view;

    public MvpPresenter(VIEW view, MODEL model) {
        super(model);
        if (view == null) {
            throw new NullPointerException("view 不能为空");
        }
        this.view = view;
    }

}
