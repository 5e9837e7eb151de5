/*
 * Binds the login-password screen's eight view fields to the layout. It routes taps on the code
 * button and the commit button to onViewClicked, and unbind undoes all of this. The two clickable
 * views are also kept in private fields so unbind can still remove their listeners after the
 * activity's own fields have been set to null.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder{
    private ChangeLoginPwdActivity target;

    private View viewTvTimecode;
    private View viewTvCommit;

    @UiThread public ChangeLoginPwdActivity_ViewBinding( final ChangeLoginPwdActivity target , View source ){
        this.target = target;

        View view;
        // The required lookups fail during binding if the layout lacks the id or the view has
        // another type, so a layout mismatch shows up as soon as the screen opens.
        target.etCode = Utils.findRequiredViewAsType( source , R.id.et_code , "field 'etCode'" , AppCompatEditText.class );
        view = Utils.findRequiredView( source , R.id.tv_timecode , "field 'tvTimecode' and method 'onViewClicked'" );
        target.tvTimecode = Utils.castView( view , R.id.tv_timecode , "field 'tvTimecode'" , AppCompatTextView.class );
        viewTvTimecode = view;
        // The debouncing listener collapses rapid repeated taps into one call, which keeps a
        // double tap from requesting two codes or submitting twice.
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
        target.etPassword = Utils.findRequiredViewAsType( source , R.id.et_password , "field 'etPassword'" ,
                AppCompatEditText.class );
        view = Utils.findRequiredView( source , R.id.tv_commit , "field 'tvCommit' and method 'onViewClicked'" );
        target.tvCommit = Utils.castView( view , R.id.tv_commit , "field 'tvCommit'" , TextView.class );
        viewTvCommit = view;
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
        target.tvPhone = Utils.findRequiredViewAsType( source , R.id.tv_phone , "field 'tvPhone'" ,
                AppCompatTextView.class );
        target.tvTitle = Utils.findRequiredViewAsType( source , R.id.tv_title , "field 'tvTitle'" , TextView.class );
        target.tvSurenew = Utils.findRequiredViewAsType( source , R.id.tv_surenew , "field 'tvSurenew'" ,
                AppCompatTextView.class );
        target.etSurepassword = Utils.findRequiredViewAsType( source , R.id.et_surepassword , "field 'etSurepassword'" ,
                AppCompatEditText.class );
    }

    /**
     * target is cleared before anything else, so a second call throws instead of touching fields
     * that are already null; subclasses overriding this must call it.
     */
    @Override @CallSuper public void unbind(){
        ChangeLoginPwdActivity target = this.target;
        if ( target == null ) {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.etCode = null;
        target.tvTimecode = null;
        target.etPassword = null;
        target.tvCommit = null;
        target.tvPhone = null;
        target.tvTitle = null;
        target.tvSurenew = null;
        target.etSurepassword = null;

        // Listeners are removed through the saved views rather than the activity's fields, which
        // were set to null just above.
        viewTvTimecode.setOnClickListener( null );
        viewTvTimecode = null;
        viewTvCommit.setOnClickListener( null );
        viewTvCommit = null;
    }
}
