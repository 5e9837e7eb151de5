/*
 * Binds the rows of a loan detail screen, choosing a layout and a binder from each item's baseType
 * code (3001 header, 3002 loan info, 3004 review summary, 3005 comment, 3006 tab switch, 3007
 * intro), so getLayoutForType and bindItemView must agree on these codes. Several binders keep row
 * views in fields (the grade labels, flowLayout, payText, awardText), so onClick and bindTypes act
 * on whichever row was bound last. User choices leave the adapter by three routes:
 * LoanApplyListener gets an apply request when the amount or term changes, GradeSelectListener
 * gets a grade code when a review filter is clicked, and the tab row posts a LevelEvent on the
 * default EventBus.
 */
package com.welrazo.shiye.ui.adapters.loan;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.beans.LoanDetailCommentObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.responses.loan.LoanDetailInfoObj;
import com.welrazo.shiye.net.responses.loan.LoanDetailSwichObj;
import com.welrazo.shiye.net.responses.loan.LoanDetailTypeObj;
import com.welrazo.shiye.net.responses.loan.LoanIntroObj;
import com.welrazo.shiye.net.responses.loan.LoanItemHeaderObj;
import com.welrazo.shiye.net.responses.loan.LoanReviewObj;
import com.welrazo.shiye.ui.adapters.bases.BaseEmptyAdapter;
import com.welrazo.shiye.ui.adapters.ViewHolders;
import com.welrazo.shiye.ui.dialog.LoanListDialog;
import com.welrazo.shiye.ui.support.event.LevelEvent;
import com.welrazo.shiye.utils.DateUtils;
import com.welrazo.shiye.utils.Flowlayout;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoanDetailListAdapter extends BaseEmptyAdapter {
    /**
     * Grade filter labels from the most recently bound review row; onClick reads them, and they
     * stay null until bindReview has run.
     */
    private AppCompatTextView goodText, badText, middleText;
    private GradeSelectListener gradeListener;
    /**
     * Overwritten with LoanDetailInfoObj.getPinglun_count() on every bindInfo call.
     */
    private String commentCount;
    private AppCompatTextView awardText, payText;
    /**
     * Currently highlighted grade label; pickSelected keeps it in step so that, through onClick,
     * at most one of the three labels stays selected.
     */
    private AppCompatTextView selectedView;
    /**
     * Tag container of the latest header row; bindHeader assigns and clears it before bindTypes
     * fills it.
     */
    private Flowlayout flowLayout;
    private LoanApplyListener loanApplyListener;

    /**
     * Receives the product ID, the amount text as typed and the term in months with its unit
     * suffix cut off, e.g. "12".
     */
    public interface LoanApplyListener {
        void onApply(String id, String limitMoney, String limitDay);
    }

    public void setLoanApplyListener(LoanApplyListener loanApplyListener) {
        this.loanApplyListener = loanApplyListener;
    }

    public void setGradeListener(GradeSelectListener gradeListener) {
        this.gradeListener = gradeListener;
    }

    @Override
    public void bindItemView(int viewType, final View convertView) {
        // The int is used as the key into the item list, and the item's own baseType then decides
        // which binder runs; a code with no case leaves the view unbound.
        BaseItem item = getItem(viewType);
        switch (item.baseType()) {
            case 3001:
                LoanItemHeaderObj obj = (LoanItemHeaderObj) item;
                bindHeader(obj, convertView);
                break;
            case 3002:
                final LoanDetailInfoObj info = (LoanDetailInfoObj) item;
                bindInfo(info, convertView);
                break;
            case 3004:
                LoanReviewObj review = (LoanReviewObj) item;
                bindReview(review, convertView);
                break;
            case 3005:
                final LoanDetailCommentObj comment = (LoanDetailCommentObj) item;
                bindComment(comment, convertView);
                break;
            case 3006:
                LoanDetailSwichObj swich = (LoanDetailSwichObj) item;
                bindSwitch(swich, convertView);
                break;
            case 3007:
                final LoanIntroObj intro = (LoanIntroObj) item;
                bindIntro(intro, convertView);
                break;


        }
    }

    /**
     * Shows the person intro by default and swaps the text as the person, company or share button
     * is checked; the share button always shows the placeholder "无".
     */
    private void bindIntro(final LoanIntroObj intro, View convertView) {
        AppCompatRadioButton personradio = ViewHolders.findView(convertView, R.id.cb_person);
        AppCompatRadioButton companyradio = ViewHolders.findView(convertView, R.id.cb_company);
        AppCompatRadioButton shareradio = ViewHolders.findView(convertView, R.id.cb_share);
        final AppCompatTextView textj = ViewHolders.findView(convertView, R.id.tv_content);
        RadioGroup aRadioGroup = ViewHolders.findView(convertView, R.id.rg_all);
        // Drops the listener left by the previous item before attaching one that captures this
        // intro.
        aRadioGroup.setOnCheckedChangeListener(null);
        // An empty or missing person intro is shown as the placeholder "无".
        if (StringUtils.isEmpty(intro.getPersonIntro())) {
            String person = "无";
            textj.setText(person);
        } else {
            textj.setText(intro.getPersonIntro());
        }
        aRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.cb_person:
                        // Here only an exactly empty string gets the placeholder; the text is
                        // reloaded from the captured intro on each check.
                        if ("".equals(intro.getPersonIntro())) {
                            String person = "无";
                            textj.setText(person);
                        } else {
                            textj.setText(intro.getPersonIntro());
                        }

                        break;
                    case R.id.cb_company:
                        if ("".equals(intro.getCompanyIntro())) {
                            String company = "无";
                            textj.setText(company);
                        } else {
                            textj.setText(intro.getCompanyIntro());
                        }
                        break;
                    case R.id.cb_share:
                        String share = "无";
                        textj.setText(share);
                        break;
                }

            }
        });

    }

    /**
     * Tab row that switches the list between loan details and comments: flag 1 checks the loan
     * tab, any other flag value checks the comment tab, and each later user check posts LevelEvent
     * 1 or 2.
     */
    private void bindSwitch(final LoanDetailSwichObj obj, View convertView) {
        AppCompatRadioButton loan = ViewHolders.findView(convertView, R.id.cb_loantype);
        AppCompatRadioButton comment = ViewHolders.findView(convertView, R.id.cb_comment);
        RadioGroup aRadioGroup = ViewHolders.findView(convertView, R.id.rg_all);
        // Cleared before setChecked so that restoring the tab from the flag does not post a
        // LevelEvent.
        aRadioGroup.setOnCheckedChangeListener(null);
        int flag = obj.getFlag();
        if (flag == 1) {
            loan.setChecked(true);
        } else {
            comment.setChecked(true);
        }
        aRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.cb_loantype:
                        EventBus.getDefault().post(new LevelEvent(1));
                        break;
                    case R.id.cb_comment:
                        EventBus.getDefault().post(new LevelEvent(2));
                        break;
                }

            }
        });
        // The comment tab label gets the comment count from obj through the
        // activity_loandetail_commenttext format string.
        comment.setText(String.format(getContext2().getString(R.string.activity_loandetail_commenttext), obj.getPinglun_count()));
        // A RadioGroup holds one checked-change listener, so this lambda replaces the one set
        // above and is the one that runs.
        aRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.cb_loantype) {
                EventBus.getDefault().post(new LevelEvent(1));
            } else if (i == R.id.cb_comment) {
                EventBus.getDefault().post(new LevelEvent(2));
            }
        });

    }

    /**
     * Fills one comment row: nickname, three ratings with a max of 5 (lending rate, attitude,
     * efficiency) and the time in the form "[yyyy-MM-dd HH:mm:ss]".
     */
    private void bindComment(final LoanDetailCommentObj obj, View convertView) {
        AppCompatTextView name = ViewHolders.findView(convertView, R.id.tv_name);
        AppCompatRatingBar star1 = ViewHolders.findView(convertView, R.id.star_number1);
        AppCompatRatingBar star2 = ViewHolders.findView(convertView, R.id.star_number2);
        AppCompatRatingBar star3 = ViewHolders.findView(convertView, R.id.star_number3);
        AppCompatTextView time = ViewHolders.findView(convertView, R.id.tv_time);
        name.setText(obj.getNickName());
        star1.setRating(obj.getLendingRate());
        star1.setMax(5);
        star2.setRating(obj.getAttitude());
        star2.setMax(5);
        star3.setRating(obj.getEfficiency());
        star3.setMax(5);
        // StringUtils.toLong turns the mtime string into a number before the unit check below.
        long timestamp = StringUtils.toLong(obj.getMtime());
        // values below 10^12 are taken as seconds and converted to milliseconds
        if (timestamp < 1000000000000L) {
            // For example 1500000000 seconds becomes 1500000000000 ms, while a value already in
            // milliseconds is left as is.
            timestamp = timestamp * 1000;
        }
        time.setText("[" + DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss") + "]");


    }

    /**
     * Review summary row: shows the average star value as text and as a rating, and stores the
     * good, bad and middle labels in fields with this adapter as their click listener, so onClick
     * can report the chosen grade.
     */
    private void bindReview(final LoanReviewObj obj, View conertView) {
        AppCompatTextView commentText = ViewHolders.findView(conertView, R.id.tv_commenttext);
        AppCompatTextView gradeText = ViewHolders.findView(conertView, R.id.tv_gradenumber);
        AppCompatRatingBar ratingBar = ViewHolders.findView(conertView, R.id.rb_pinlun);
        goodText = ViewHolders.findView(conertView, R.id.tv_good);
        badText = ViewHolders.findView(conertView, R.id.tv_bad);
        middleText = ViewHolders.findView(conertView, R.id.tv_middle);
        // The star value is turned into a string for fragment_gradenumber, e.g. a star of 4.5
        // fills the format's slot with "4.5".
        gradeText.setText(String.format(getContext2().getString(R.string.fragment_gradenumber), String.valueOf(obj.getInfo().getStar())));
        ratingBar.setRating(obj.getInfo().getStar());
        ratingBar.setMax(5);
        goodText.setOnClickListener(this);
        badText.setOnClickListener(this);
        middleText.setOnClickListener(this);

    }


    /**
     * Binds the apply form and the product facts: the amount box and the term picker both call
     * loanApplyListener, and the fixed texts show the amount range, term range, monthly rate and
     * the descriptive fields of info.
     */
    private void bindInfo(final LoanDetailInfoObj info, View convertView) {
        commentCount = info.getPinglun_count();
        AppCompatTextView moneyText = ViewHolders.findView(convertView, R.id.tv_money);
        final AppCompatEditText moneyEdit = ViewHolders.findView(convertView, R.id.et_money);
        final AppCompatTextView moneytime = ViewHolders.findView(convertView, R.id.tv_moneytime);
        // A recycled row still carries the watcher of the item it showed before, stored as a tag
        // under R.id.et_money; removing it stops that old watcher from checking against the
        // previous item's range and ID.
        TextWatcher oldWatcher = (TextWatcher) moneyEdit.getTag(R.id.et_money);
        if (oldWatcher != null) {
            moneyEdit.removeTextChangedListener(oldWatcher);
        }
        TextWatcher moneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change schedules its own check one second later on this thread's
                // Handler, and earlier checks are not cancelled, so quickly typing "5000" runs
                // four checks, each reading the box's current text.
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // An empty box is ignored silently; otherwise the amount must lie in
                        // [fromAmount, toAmount] inclusive, e.g. with 1000 to 50000, 800 shows a
                        // toast and 5000 goes to the listener.
                        if (!moneyEdit.getText().toString().equals("")) {
                            if (StringUtils.toFloat(moneyEdit.getText().toString()) >= info.getFromAmount() && StringUtils.toFloat(moneyEdit.getText().toString()) <= info.getToAmount()) {
                                if (loanApplyListener != null) {
                                    // The term label ends in the two-character "个月", so cutting
                                    // the last two characters turns "12个月" into "12".
                                    loanApplyListener.onApply(info.getID(), moneyEdit.getText().toString(), moneytime.getText().toString().substring(0,moneytime.getText().toString().length() - 2));
                                }
                            } else {
                                ToastUtils.show4(getContext2(), "请输入合理金额");

                            }
                        }
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        };
        moneyEdit.addTextChangedListener(moneyWatcher);
        // Kept as a tag so the next bind of this view can find and remove it.
        moneyEdit.setTag(R.id.et_money, moneyWatcher);

        // Term choices run from fromDuration to toDuration inclusive, e.g. 3 and 6 give "3个月"
        // through "6个月", four entries; an empty bound counts as 0, both empty give the single
        // entry "0个月", and a start above the end gives no entries. A non-empty bound must be an
        // integer string, as Integer.valueOf throws NumberFormatException otherwise.
        List<String> moneyTime = new ArrayList<>();
        int startTime = 0;
        int endTime = 0;
        if (!StringUtils.isEmpty(info.getFromDuration())) {
            startTime = Integer.valueOf(info.getFromDuration());
        }
        if (!StringUtils.isEmpty(info.getToDuration())) {
            endTime = Integer.valueOf(info.getToDuration());
        }
        for (int i = startTime; i <= endTime; i++) {
            moneyTime.add(i + "个月");
        }

        // Shows the lower term as the default choice, in the same "N个月" form that the suffix cut
        // expects.
        moneytime.setText(info.getFromDuration() + "个月");
        moneytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a term rewrites the label and reports at once with the amount as typed,
                // without the range check that the amount box applies.
                LoanListDialog.create(getContext2(), (position, text, itemView) -> {
                    moneytime.setText(text);
                    if (loanApplyListener != null) {
                        loanApplyListener.onApply(info.getID(), moneyEdit.getText().toString(),moneytime.getText().toString().substring(0,moneytime.getText().toString().length() - 2));
                    }
                }, moneyTime).show();
            }
        });
        AppCompatTextView montext = ViewHolders.findView(convertView, R.id.tv_moneytext);
        AppCompatTextView tomoneytext = ViewHolders.findView(convertView, R.id.tv_tomoneytext);
        AppCompatTextView moneytimetext = ViewHolders.findView(convertView, R.id.tv_moneytimetext);
        AppCompatTextView tomoneytimetext = ViewHolders.findView(convertView, R.id.tv_tomoneytimetext);
        AppCompatTextView monthinterest = ViewHolders.findView(convertView, R.id.month_interest_rate_number);
        ConstraintLayout layout = ViewHolders.findView(convertView, R.id.cl_money);
        payText = ViewHolders.findView(convertView, R.id.money_paytext);
        awardText = ViewHolders.findView(convertView, R.id.review_awardtext);
        AppCompatTextView time = ViewHolders.findView(convertView, R.id.tv_make_loantime_data);
        AppCompatTextView require = ViewHolders.findView(convertView, R.id.tv_aptitude_require_data);
        AppCompatTextView capital = ViewHolders.findView(convertView, R.id.tv_capital_data);
        AppCompatTextView object = ViewHolders.findView(convertView, R.id.tv_target_population_data);
        AppCompatTextView flow = ViewHolders.findView(convertView, R.id.tv_loan_flow_data);
        AppCompatTextView precast = ViewHolders.findView(convertView, R.id.tv_prepayment_data);
        AppCompatTextView remark = ViewHolders.findView(convertView, R.id.tv_remark_data);


        time.setText(info.getReleasetime());
        require.setText(info.getQualityDemand());
        capital.setText(info.getLoan_material());
        object.setText(info.getTargetCustomer());
        flow.setText(info.getWorkflow());
        precast.setText(info.getPrepay());
        remark.setText(info.getNote());

        montext.setText(String.format(getContext2().getString(R.string.loandetail_moneytext), info.getFromAmount() + ""));
        tomoneytext.setText(String.format(getContext2().getString(R.string.loandetail_tomoneytext), info.getToAmount() + ""));
        moneytimetext.setText(String.format(getContext2().getString(R.string.loandetail_moneytime), info.getFromDuration()));
        tomoneytimetext.setText(String.format(getContext2().getString(R.string.loandetail_tomoneytime), info.getToDuration()));
        monthinterest.setText(String.format(getContext2().getString(R.string.month_interest_rate_number), info.getRateVal()));
    }

    /**
     * Header row: builds a fresh horizontal LoanDetailTypeAdapter for the type list, fills the
     * member details when getMemberInfo() is non-null, refills the tag flow layout, and shows the
     * official rating or "无" after the "官方评价: " label.
     */
    private void bindHeader(LoanItemHeaderObj obj, View convertView) {
        AppCompatImageView img = ViewHolders.findView(convertView, R.id.iv_image);
        AppCompatTextView name = ViewHolders.findView(convertView, R.id.tv_name);
        AppCompatRatingBar ratingBar = ViewHolders.findView(convertView, R.id.rb_pinlun);
        AppCompatTextView gradeText = ViewHolders.findView(convertView, R.id.tv_gradenumber);
        AppCompatTextView grade = ViewHolders.findView(convertView, R.id.tv_grade);
        AppCompatTextView company = ViewHolders.findView(convertView, R.id.tv_compantname);
        flowLayout = ViewHolders.findView(convertView, R.id.flowlayout);
        AppCompatTextView netyear = ViewHolders.findView(convertView, R.id.tv_netyear);
        AppCompatTextView jobyear = ViewHolders.findView(convertView, R.id.tv_jobyear);
        AppCompatTextView tv_officaial_comment = ViewHolders.findView(convertView, R.id.tv_officaial_comment);
        RecyclerView mRecyclerView = ViewHolders.findView(convertView, R.id.list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext2(), LinearLayoutManager
                .HORIZONTAL, false);
        // The context is cast to BaseView, so this adapter's context must be a BaseView or the
        // cast throws ClassCastException.
        LoanDetailTypeAdapter mAdapter = new LoanDetailTypeAdapter(((BaseView) getContext2()));
        mRecyclerView.setLayoutManager(mLayoutManager);
        // setTypes delivers the list asynchronously, so the badges appear after the copy reaches
        // the subscriber.
        mAdapter.setTypes(0, obj.getTypeList());
        mRecyclerView.setAdapter(mAdapter);

        if (obj.getMemberInfo() != null) {
            ImageLoader.loadTransformedContext(getContext2(),R.drawable.default_image_icon, obj.getMemberInfo().getHeadImg(), img);
            name.setText(obj.getMemberInfo().getNickName());
            ratingBar.setRating(obj.getMemberInfo().getStar());
            ratingBar.setMax(5);
            gradeText.setText("" + obj.getMemberInfo().getStar());
            grade.setText(obj.getMemberInfo().getStar_str());
            company.setText(obj.getMemberInfo().getCompany());
        }
        // A recycled header still holds the previous item's tags, so they are cleared before
        // bindTypes adds the new ones.
        flowLayout.removeAllViews();
        bindTypes(obj.getTypeList());
        if (obj.getMemberInfo() != null) {
            netyear.setText(String.format(getContext2().getString(R.string.tv_year), obj.getMemberInfo().getWebsiteHistory()));
            jobyear.setText(String.format(getContext2().getString(R.string.tv_jobyear), obj.getMemberInfo().getProfessionHistory()));
        }
        // A missing member and an empty official rating both fall back to "无".
        if (obj.getMemberInfo() == null || StringUtils.isEmpty(obj.getMemberInfo().getOfficialRate())) {
            String content = "无";
            String tip = "官方评价: ";
            tv_officaial_comment.setText(tip + content);
        } else {
            tv_officaial_comment.setText("官方评价: " + obj.getMemberInfo().getOfficialRate());

        }

    }

    /**
     * Adds one inflated flowlayout_item TextView per type title to the flowLayout field, so
     * bindHeader must set and clear that field first; a null or empty list adds nothing.
     */
    private void bindTypes(List<LoanDetailTypeObj> list) {
        TextView textView;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Inflated with the flow layout as parent but attachToRoot false, so the parent
                // supplies the layout params and addView attaches the view once.
                textView = (TextView) LayoutInflater.from(getContext2()).inflate(R.layout.flowlayout_item
                        , flowLayout, false);
                textView.setText(list.get(i).getTitle());
                flowLayout.addView(textView);
            }

        }
    }

    /**
     * Maps the type codes that bindItemView handles to their layouts; any other code returns 0.
     */
    @Override
    public int getLayoutForType(int viewType) {
        int layoutId = 0;

        switch (viewType) {
            case 3001:
                layoutId = R.layout.adapter_loan_memberinfo;
                break;
            case 3002:
                layoutId = R.layout.adapter_loan_info;
                break;
            case 3004:
                layoutId = R.layout.adapter_loan_commentview;
                break;
            case 3005:
                layoutId = R.layout.adapter_fragment_comment_item;
                break;
            case 3006:
                layoutId = R.layout.adapter_loan_rgbtab;
                break;
            case 3007:
                layoutId = R.layout.adapter_loan_personcominfo;
        }
        return layoutId;

    }


    /**
     * Returns the label that becomes the selection. If another label was selected, it is
     * deselected and the new one is returned; if the same label is clicked again, it stays; with
     * nothing selected yet, the new one is taken. For example, good then bad deselects good and
     * returns bad.
     */
    private AppCompatTextView pickSelected(AppCompatTextView selectedView, AppCompatTextView view) {
        if (selectedView != null && selectedView != view) {
            selectedView.setSelected(false);

        } else if (selectedView != null) {
            return selectedView;
        }
        return view;
    }


    /**
     * Passes null to BaseEmptyAdapter; being protected, it can only be called from this package or
     * from subclasses.
     */
    protected LoanDetailListAdapter() {
        super(null);
    }

    /**
     * Click handler for the three grade labels registered in bindReview: it selects the clicked
     * label, lets pickSelected deselect the prior one, then reports code 1 for good, 3 for middle
     * and 2 for bad.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_good:
                // Selected before pickSelected runs, so the clicked label stays selected even when
                // it was already the current one.
                goodText.setSelected(true);
                selectedView = pickSelected(selectedView, goodText);
                if (gradeListener != null) {
                    gradeListener.onGradeSelected(1);

                }

                break;
            case R.id.tv_middle:
                middleText.setSelected(true);
                selectedView = pickSelected(selectedView, middleText);
                if (gradeListener != null) {
                    gradeListener.onGradeSelected(3);
                }
                break;
            case R.id.tv_bad:
                badText.setSelected(true);
                selectedView = pickSelected(selectedView, badText);
                if (gradeListener != null) {
                    gradeListener.onGradeSelected(2);
                }
                break;

        }
    }

    /**
     * The int is the grade code sent by onClick: 1, 2 or 3.
     */
    public interface GradeSelectListener {
        void onGradeSelected(int count);
    }

}
