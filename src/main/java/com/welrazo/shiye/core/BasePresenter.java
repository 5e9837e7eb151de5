/*
 * Presenter base that stores its model and fails fast with a RuntimeException when the model is
 * null.
 */
package com.welrazo.shiye.core;

public abstract class BasePresenter<MODEL extends BaseModel> {

    protected MODEL model;

    public BasePresenter(MODEL model) {
        if (model == null) {
            throw new RuntimeException("model 不可为空");
        }
        this.model = model;
    }
}
