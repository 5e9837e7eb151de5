/*
 * Binds the withdraw-password screen's title, three password fields, old-password container and
 * complete button to the activity. Clicks on the button reach onViewClicked through a debouncing
 * listener. unbind reverses this once: it clears the six fields, removes the button's listener
 * through the separately held view, and throws if called again.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder{
    private ChangePasswordActivity target;

    private View viewTvComplete;

    /**
     * Every lookup is required, so the layout must contain all six ids with matching types,
     * including the old-password block that onCreate may hide.
     */
    @UiThread public ChangePasswordActivity_ViewBinding( final ChangePasswordActivity target , View source ){
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType( source , R.id.tv_title , "field 'tvTitle'" , TextView.class );
        target.etOriginalPassword = Utils.findRequiredViewAsType( source , R.id.et_original_password ,
                "field 'etOriginalPassword'" , AppCompatEditText.class );
        target.clOld = Utils.findRequiredViewAsType( source , R.id.cl_old , "field 'clOld'" ,
                ConstraintLayout.class );
        target.etNewPassword = Utils.findRequiredViewAsType( source , R.id.et_new_password , "field 'etNewPassword'" ,
                AppCompatEditText.class );
        target.etConfirmPassword = Utils.findRequiredViewAsType( source , R.id.et_confirm_password ,
                "field 'etConfirmPassword'" , AppCompatEditText.class );
        // A plain lookup followed by castView lets the same view both fill tvComplete and receive
        // the click listener.
        view = Utils.findRequiredView( source , R.id.tv_complete , "field 'tvComplete' and method 'onViewClicked'" );
        target.tvComplete = Utils.castView( view , R.id.tv_complete , "field 'tvComplete'" , AppCompatTextView.class );
        viewTvComplete = view;
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
    }

    /**
     * target is cleared before the fields, so a second call throws IllegalStateException instead
     * of clearing fields twice; overrides must call this.
     */
    @Override @CallSuper public void unbind(){
        ChangePasswordActivity target = this.target;
        if ( target == null ) {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.tvTitle = null;
        target.etOriginalPassword = null;
        target.clOld = null;
        target.etNewPassword = null;
        target.etConfirmPassword = null;
        target.tvComplete = null;

        // viewTvComplete keeps the button reachable after tvComplete is set to null, so its
        // listener can still be removed.
        viewTvComplete.setOnClickListener( null );
        viewTvComplete = null;
    }
}
