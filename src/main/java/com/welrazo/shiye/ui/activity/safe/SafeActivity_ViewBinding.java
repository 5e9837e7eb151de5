/*
 * Connects SafeActivity's seven view fields to the layout and makes five of them clickable. Each
 * click reaches the single onViewClicked switch through a debouncing listener. Each clickable view
 * is also stored in a private field, because unbind sets the activity's fields to null first and
 * still needs those views to detach the listeners. unbind can run once; a second call throws
 * IllegalStateException.
 */
package com.welrazo.shiye.ui.activity.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrazo.shiye.R;

public class SafeActivity_ViewBinding implements Unbinder{
    private SafeActivity target;

    private View viewIvBack;
    private View viewRlPhone;
    private View viewRlEmail;
    private View viewRlPasswordLogin;
    private View viewRlPasswordMoney;

    @UiThread public SafeActivity_ViewBinding( final SafeActivity target , View source ){
        this.target = target;

        View view;
        // Clickable views use a plain lookup and then castView, so one lookup serves both the
        // field and the listener; a missing id or wrong type makes binding fail at once.
        view = Utils.findRequiredView( source , R.id.iv_back , "field 'ivBack' and method 'onViewClicked'" );
        target.ivBack = Utils.castView( view , R.id.iv_back , "field 'ivBack'" , AppCompatImageView.class );
        viewIvBack = view;
        // All five listeners call the same onViewClicked, which tells them apart by id, so a new
        // clickable row needs a case there as well as a binding here.
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
        // tvTitle and tvSave are bound without listeners, so a tap on tvSave reaches no handler.
        target.tvTitle = Utils.findRequiredViewAsType( source , R.id.tv_title , "field 'tvTitle'" , TextView.class );
        target.tvSave = Utils.findRequiredViewAsType( source , R.id.tv_save , "field 'tvSave'" , TextView.class );
        view = Utils.findRequiredView( source , R.id.rl_phone , "field 'rlPhone' and method 'onViewClicked'" );
        target.rlPhone = Utils.castView( view , R.id.rl_phone , "field 'rlPhone'" , RelativeLayout.class );
        viewRlPhone = view;
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
        view = Utils.findRequiredView( source , R.id.rl_email , "field 'rlEmail' and method 'onViewClicked'" );
        target.rlEmail = Utils.castView( view , R.id.rl_email , "field 'rlEmail'" , RelativeLayout.class );
        viewRlEmail = view;
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
        view = Utils.findRequiredView( source , R.id.rl_password_login , "field 'rlPasswordLogin' and method " +
                "'onViewClicked'" );
        target.rlPasswordLogin = Utils.castView( view , R.id.rl_password_login , "field 'rlPasswordLogin'" ,
                RelativeLayout.class );
        viewRlPasswordLogin = view;
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
        view = Utils.findRequiredView( source , R.id.rl_password_money , "field 'rlPasswordMoney' and method " +
                "'onViewClicked'" );
        target.rlPasswordMoney = Utils.castView( view , R.id.rl_password_money , "field 'rlPasswordMoney'" ,
                RelativeLayout.class );
        viewRlPasswordMoney = view;
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override public void doClick( View v ){
                target.onViewClicked( v );
            }
        } );
    }

    /**
     * Clears in three steps: drop the target reference, set the seven activity fields to null,
     * then detach and drop the five stored clickable views; overrides must call this.
     */
    @Override @CallSuper public void unbind(){
        SafeActivity target = this.target;
        if ( target == null ) {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.rlPhone = null;
        target.rlEmail = null;
        target.rlPasswordLogin = null;
        target.rlPasswordMoney = null;

        // The stored views are used here because the activity's matching fields were already set
        // to null above.
        viewIvBack.setOnClickListener( null );
        viewIvBack = null;
        viewRlPhone.setOnClickListener( null );
        viewRlPhone = null;
        viewRlEmail.setOnClickListener( null );
        viewRlEmail = null;
        viewRlPasswordLogin.setOnClickListener( null );
        viewRlPasswordLogin = null;
        viewRlPasswordMoney.setOnClickListener( null );
        viewRlPasswordMoney = null;
    }
}
