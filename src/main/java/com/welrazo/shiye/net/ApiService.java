/*
 * Declares the app's HTTP API as a Retrofit interface, with one abstract method per server
 * endpoint and no logic of its own. Each method returns an RxJava2 Flowable of BaseResponse, typed
 * with the bean the JSON data is mapped into, or left raw where the caller only needs the status.
 * Retrofit builds the request from the annotations: relative paths are resolved against the
 * configured base URL, @FormUrlEncoded methods send their @Field arguments as a form body, @Url
 * methods take a full address, and uploadFile posts a caller-built RequestBody. With Retrofit's
 * RxJava2 adapter, no request is sent until the Flowable is subscribed, and each new subscription
 * sends it again.
 */
package com.welrazo.shiye.net;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.beans.ResourceObj;
import com.welrazo.shiye.beans.SplashImgaeBean;
import com.welrazo.shiye.beans.VoitureType;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.agreement.AgreementObj;
import com.welrazo.shiye.net.responses.bank.BankResponse;
import com.welrazo.shiye.net.responses.borrow.BorrowEditObj;
import com.welrazo.shiye.net.responses.borrow.BorrowHeadedTextObj;
import com.welrazo.shiye.net.responses.borrow.BorrowMineDetailObj;
import com.welrazo.shiye.net.responses.borrow.BorrowMineListObj;
import com.welrazo.shiye.net.responses.borrow.BorrowTypeAllObj;
import com.welrazo.shiye.net.responses.business.AssistStatusObj;
import com.welrazo.shiye.net.responses.business.BusinessDetailObj;
import com.welrazo.shiye.net.responses.business.BusinessObj;
import com.welrazo.shiye.net.responses.finance.CardExchangeObj;
import com.welrazo.shiye.net.responses.finance.FinanceBankCardResponse;
import com.welrazo.shiye.net.responses.finance.FinanceDepositResponse;
import com.welrazo.shiye.net.responses.finance.FinanceRechargeTypeObj;
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.net.responses.finance.TimeCardObj;
import com.welrazo.shiye.net.responses.finance.WithdrawProportionObj;
import com.welrazo.shiye.net.responses.growth.GrowthAttentionObj;
import com.welrazo.shiye.net.responses.growth.GrowthMineInfoObj;
import com.welrazo.shiye.net.responses.growth.GrowthTypeObj;
import com.welrazo.shiye.net.responses.home.CreditCardApplyobj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.net.responses.house.HouseIDObj;
import com.welrazo.shiye.net.responses.house.HouseObj;
import com.welrazo.shiye.net.responses.loan.Loanbacktype;
import com.welrazo.shiye.net.responses.login.LoginResponse;
import com.welrazo.shiye.net.responses.order.BorrowOrderDetailObj;
import com.welrazo.shiye.net.responses.order.BorrowOrderObj;
import com.welrazo.shiye.net.responses.order.LoanOrder;
import com.welrazo.shiye.net.responses.order.LoanOrderReviewObj;
import com.welrazo.shiye.net.responses.order.OrderDetailOb;
import com.welrazo.shiye.net.responses.order.OrderEvaluateObj;
import com.welrazo.shiye.net.responses.order.OrderReviewObj;
import com.welrazo.shiye.net.responses.order.RewardObj;
import com.welrazo.shiye.net.responses.personal.CreditReportObj;
import com.welrazo.shiye.net.responses.personal.FacilitatorStatusObj;
import com.welrazo.shiye.net.responses.personal.MarryCardEditObj;
import com.welrazo.shiye.net.responses.personal.MineInfoObj;
import com.welrazo.shiye.net.responses.personal.RealNameEditObj;
import com.welrazo.shiye.net.responses.personal.ServerRealNameObj;
import com.welrazo.shiye.net.responses.personal.ServerWorkObj;
import com.welrazo.shiye.net.responses.personal.SocialSecurityEditObj;
import com.welrazo.shiye.net.responses.personal.WageCardObj;
import com.welrazo.shiye.net.responses.recommend.RecommendObj;
import com.welrazo.shiye.net.responses.recommend.RecommendTraintObj;
import com.welrazo.shiye.net.responses.setting.ComprehensiveObj;
import com.welrazo.shiye.net.responses.setting.VersionInfoObj;
import com.welrazo.shiye.net.responses.vip.VipComboObj;
import com.welrazo.shiye.net.responses.voiture.CarAdressObj;
import com.welrazo.shiye.net.responses.voiture.VoitureDetailObj;
import com.welrazo.shiye.net.responses.voiture.VoitureObj;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface ApiService {

  // 个人中心
  // 获取个人信息
  @POST("jsinfo/jsdetails")
  Flowable<BaseResponse<MineInfoObj.Info>> getMineInfo();

  // 修改基本信息
  @FormUrlEncoded
  @POST("info/changeInfo")
  Flowable<BaseResponse> updateInfoByJson(@FieldMap JSONObject obj);

  // 修改基本信息
  @FormUrlEncoded
  @POST("info/changeInfo")
  Flowable<BaseResponse> updateInfoByMap(@FieldMap Map<String, String> map);

  // 获取实名认证图片
  @FormUrlEncoded
  @POST("center/idcardpic")
  Flowable<BaseResponse<List<String>>> getIdCardPics(@Field("typeid") String typeid);

  // 判断验证码是否正确
  @FormUrlEncoded
  @POST("register/checkcode")
  Flowable<BaseResponse> checkCode(@Field("mobile") String mobile, @Field("code") String code);

  // 提交评价接口
  @FormUrlEncoded
  @POST("Operation/orderEvaluate")
  Flowable<BaseResponse> evaluateOrder(@Field("id") String id, @Field("tap") String tap,
                                  @Field("rate") float rate, @Field("lendingRate") float lendingRate,
                                  @Field("attitude") float attitude,
                                  @Field("efficiency") float efficency);

  //修改登录密码或者支付密码的验证码
  @FormUrlEncoded
  @POST("retrieve/jsgetcode")
  Flowable<BaseResponse> getVerifyCode(@Field("tap") String tap, @Field("mobile") String mobile,
                                  @Field("roletype") String roletype);

  // 获取成长/期权/芝麻列表数据
  @FormUrlEncoded
  @POST("Ceanza/jsindex")
  Flowable<BaseResponse<List<GrowthMineInfoObj>>> getGrowthMineInfoList(
      @Field("typeid") String typeid, @Field("tab") String tab, @Field("page") String page,
      @Field("pagesize") String pagesize);

  // 申请借款
  @FormUrlEncoded
  @POST("loan/apply")
  Flowable<BaseResponse> applyLoan(@Field("pro_id") String pro_id, @Field("amount") String amount,
                              @Field("duration") String duration,
                              @Field("repaymothod") String repaymethod,
                              @Field("request_reason") String request_reason);

  // 绑定提醒、贷款、储蓄卡
  @FormUrlEncoded
  @POST("Operation/cardsSave")
  Flowable<BaseResponse> saveCard(@Field("CardID") String CardID, @Field("CardNo") String CardNo,
                             @Field("CardType") String CardType, @Field("agent") String agent,
                             @Field("phonecode") String phonecode, @Field("mobile") String mobile,
                             @Field("CardName") String CardName);

  // 提交车险保单信息
  @FormUrlEncoded
  @POST("Operation/insutanceSave")
  Flowable<BaseResponse<JSONObject>> saveInsurance(@Field("cid") String cid, @Field("company") String company,
                                              @Field("total") String total, @Field("method") String method,
                                              @Field("year") String year, @Field("month") String month,
                                              @Field("day") String day, @Field("self") String self);

  // 提交车辆质押信息
  @FormUrlEncoded
  @POST("Operation/carSave")
  Flowable<BaseResponse> saveCar(@Field("cid") String cid, @Field("positive") String positive,
                            @Field("negative") String negative, @Field("brand") String brand,
                            @Field("model") String model, @Field("number_prefix") String number_prefix,
                            @Field("number") String number, @Field("year") String year,
                            @Field("month") String month, @Field("day") String day,
                            @Field("mile") String mile, @Field("price") String price,
                            @Field("buytype") String buytype, @Field("firstpay") String firstpay,
                            @Field("cartype") String cartype, @Field("monthpay") String monthpay);

  // 添加/编辑 房子信息
  @FormUrlEncoded
  @POST("info/js_addhouse")
  Flowable<BaseResponse<HouseIDObj>> addHouse(@Field("mid") String mid, @Field("province") String province,
                                         @Field("city") String city, @Field("district") String district,
                                         @Field("area") String area, @Field("year") String year,
                                         @Field("month") String month, @Field("day") String day,
                                         @Field("price") String price, @Field("isloan") String isloan,
                                         @Field("loanyear") String loanyear,
                                         @Field("loanmonth") String loanmonth,
                                         @Field("loanday") String loanday,
                                         @Field("loanprice") String loanprice,
                                         @Field("monthpay") String monthpay,
                                         @Field("checkin") String checkin,
                                         @Field("housetype") String housetype);

  // 图片上传
  @POST("center/jsupload")
  Flowable<BaseResponse<JSONObject>> uploadFile(@Body RequestBody requestBody);

  // 获取发布需求类型
  @POST("shuju/edition")
  Flowable<BaseResponse<List<ResourceObj>>> getEditionList();

  // 保存结婚证信息
  @FormUrlEncoded
  @POST("info/jsmarry_save")
  Flowable<BaseResponse> saveMarryCard(@Field("married_user_imgs") String married_user_imgs);

  // 获取推荐人列表以及收入
  @FormUrlEncoded
  @POST("tuijian/get_recommend_income")
  Flowable<BaseResponse<List<RecommendTraintObj>>> getRecommendIncome(@Field("page") String page,
                                                                 @Field("pagesize") String pagesize);

  // 修改登录密码或支付密码
  @FormUrlEncoded
  @POST("Retrieve/jschangepasssmobile")
  Flowable<BaseResponse> changePassword(@Field("phone") String phone, @Field("code") String code,
                                   @Field("newpass") String newpass);

  /**
   * Posts to the same Ceanza/jsindex path with the same four fields as getGrowthMineInfoList, and
   * maps the reply into the same GrowthMineInfoObj list. Callers can use either one.
   * getGrowthAttentionList also shares this path but parses into GrowthAttentionObj, so typeid and
   * tab decide which shape the server sends back. Paging values go out as text, so page "2" with
   * pagesize "20" becomes page=2&pagesize=20 in the form body.
   */
  @FormUrlEncoded
  @POST("Ceanza/jsindex")
  Flowable<BaseResponse<List<GrowthMineInfoObj>>> getGrowthMineInfoPage(
      @Field("typeid") String typeid, @Field("tab") String tab, @Field("page") String page,
      @Field("pagesize") String pagesize);

  // 保存贷款复审
  @FormUrlEncoded
  @POST("Operation/borrowReviewSave")
  Flowable<BaseResponse> saveBorrowReview(@Field("borrowId") String borrowId,
                                     @Field("reviewImage") String reviewImage,
                                     @Field("money") String money, @Field("pro_id") String pro_id,
                                     @Field("duration") String duration);

  // 提交贷款信息
  @FormUrlEncoded
  @POST("Operation/borrowSave")
  Flowable<BaseResponse> saveBorrow(@Field("bid") String bid, @Field("TypeID") String TypeID,
                               @Field("amount") String amount, @Field("phone") String phone,
                               @Field("province") String province, @Field("city") String city,
                               @Field("district") String district,
                               @Field("duration") String duration,
                               @Field("mortgage") String mortgage,
                               @Field("repay_method") String repay_method,
                               @Field("source") String source, @Field("isbank") String isbank,
                               @Field("issalary") String issalary,
                               @Field("iswages") String iswages, @Field("request_reason") String request_reason,
                               @Field("status") String status);

  // 添加/编辑房子信息
  @FormUrlEncoded
  @POST("info/js_addhouse")
  Flowable<BaseResponse<JSONObject>> addHouseWithType(@Field("housetype") String housetype,
                                                 @Field("province") String province,
                                                 @Field("city") String city,
                                                 @Field("district") String district,
                                                 @Field("area") String area,
                                                 @Field("year") String year,
                                                 @Field("month") String month,
                                                 @Field("day") String day,
                                                 @Field("price") String price,
                                                 @Field("isloan") String isloan,
                                                 @Field("loanyear") String loanyear,
                                                 @Field("loanmonth") String loanmonth,
                                                 @Field("loanday") String loanday,
                                                 @Field("loanprice") String loanprice,
                                                 @Field("monthpay") String monthpay,
                                                 @Field("checkin") String checkin,
                                                 @Field("images") String images);

  // 获取房子列表
  @POST("jsinfo/js_list_house")
  Flowable<BaseResponse<List<HouseObj>>> getHouseList();

  // 获取车型列表数据
  @POST
  Flowable<BaseResponse<List<VoitureType>>> fetchVoitureTypes(@Url String url);

  /**
   * Lists capital change records a page at a time. The paging key here is the camel-case
   * "pageSize", as in the other Operation/ and finance list calls. The growth and recommend calls
   * use the lowercase "pagesize" instead. Form keys are matched exactly, so when copying a paged
   * method to a new endpoint, the key must follow what that endpoint reads, not the neighbouring
   * declarations.
   */
  @FormUrlEncoded
  @POST("Operation/capitalChangeDetailed")
  Flowable<BaseResponse<List<FinanceTransDetailObj>>> getCapitalChangeDetails(@Field("page") String page,
                                                                         @Field("pageSize") String pageSize);

  // 获取我推荐过的人列表
  @FormUrlEncoded
  @POST("tuijian/get_member_list")
  Flowable<BaseResponse<List<RecommendObj>>> getMemberList(@Field("typeid") String typeid,
                                                      @Field("page") String page,
                                                      @Field("pagesize") String pagesize);

  // 获取成长/期权/我关注的列表数据
  @FormUrlEncoded
  @POST("Ceanza/jsindex")
  Flowable<BaseResponse<List<GrowthAttentionObj>>> getGrowthAttentionList(
      @Field("typeid") String typeid, @Field("tab") String tab, @Field("page") String page,
      @Field("pagesize") String pagesize);

  //保存贷款复审
  @FormUrlEncoded
  @POST("Operation/loanReviewSave")
  Flowable<BaseResponse> saveLoanReview(@Field("loanId") String loanId, @Field("reviewImage") String reviewImage,
                                   @Field("money") String money, @Field("pro_id") String pro_id,
                                   @Field("duration") String duration);

  // 获取帐户余额
  @POST("Operation/userBalance")
  Flowable<BaseResponse<JSONObject>> getUserBalance();

  // 获取省列表
  @POST
  Flowable<BaseResponse<List<ProvinceObj>>> fetchProvinces(@Url String url);

  // 获取用户兑换积分明细
  @FormUrlEncoded
  @POST("Operation/exchangeList")
  Flowable<BaseResponse<List<FinanceScoreObj>>> getExchangeList(@Field("page") String page,
                                                           @Field("pageSize") String pageSize);

  // 用户贷款订单列表
  @FormUrlEncoded
  @POST("Operation/orderLoanList")
  Flowable<BaseResponse<List<LoanOrder>>> getLoanOrderList(@Field("tap") String tap,
                                                      @Field("page") String page,
                                                      @Field("pageSize") String pageSize);

  // 提交工作证明
  @FormUrlEncoded
  @POST("Operation/workProve")
  Flowable<BaseResponse> submitWorkProof(@Field("imags") String imags, @Field("tap") String tap,
                                    @Field("trueName") String trueName,
                                    @Field("numberID") String numberID);

  // 获取个人总积分
  @POST("Finance/integralView")
  Flowable<BaseResponse<JSONObject>> getIntegralView();

  // 获取订单详情
  @FormUrlEncoded
  @POST("Operation/orderLists")
  Flowable<BaseResponse<OrderDetailOb>> getOrderDetail(@Field("o_id") String order_id);

  // 成长社区评论
  @FormUrlEncoded
  @POST("info/comentadd")
  Flowable<BaseResponse> addComment(@Field("title") String title, @Field("aid") String aid);

  // 获取贷款列表
  @FormUrlEncoded
  @POST("Operation/orderBorrowList")
  Flowable<BaseResponse<List<BorrowOrderObj>>> getBorrowOrderList(@Field("tap") String tap,
                                                             @Field("page") String page,
                                                             @Field("pageSize") String pageSize);

  // 添加文章
  @FormUrlEncoded
  @POST("Operation/ceazaAdd")
  Flowable<BaseResponse> addArticle(@Field("Title") String title, @Field("CategoriesID") String categoriesID,
                               @Field("CoverImage") String coverImage,
                               @Field("Contents") String contents);

  // 获取信用卡列表
  @POST("Operation/credit")
  Flowable<BaseResponse<List<CreditCardApplyobj>>> getCreditCards();

  // 获取借款订单详情
  @FormUrlEncoded
  @POST("Operation/orderBorrowLists")
  Flowable<BaseResponse<BorrowOrderDetailObj>> getBorrowOrderDetail(@Field("o_id") String oid);

  // 兑换储蓄卡
  @FormUrlEncoded
  @POST("Operation/editWithdraw")
  Flowable<BaseResponse<JSONObject>> editWithdraw(@Field("withdraw") String withdraw,
                                             @Field("phonecode") String phoneCode);

  // 更换手机号
  @FormUrlEncoded
  @POST("jssafe/changemobile")
  Flowable<BaseResponse<JSONObject>> changeMobile(@Field("mobile") String mobile,
                                             @Field("phonecode") String phoneCode,
                                             @Field("oldphonecode") String oldphonecode);

  // 搜索已绑定的卡
  @FormUrlEncoded
  @POST("Operation/search")
  Flowable<BaseResponse<List<ArticleObj>>> searchTransactionCards(@Field("type") String type,
                                                                  @Field("search") String search,
                                                                  @Field("page") String page,
                                                                  @Field("pageSize") String pageSize);

  // 获取问答
  @POST("Operation/Faq")
  Flowable<BaseResponse<JSONObject>> getFaq();

  // 获取车险详情
  @FormUrlEncoded
  @POST("Operation/insutanceDetails")
  Flowable<BaseResponse<BusinessDetailObj>> getInsuranceDetail(@Field("id") String id);

  // 提交征信记录
  @FormUrlEncoded
  @POST("info/jsothercredit_save")
  Flowable<BaseResponse<JSONObject>> saveOtherCredit(@Field("score") String score,
                                                @Field("limit") String limit);

  // 编辑订单状态
  @FormUrlEncoded
  @POST("Operation/orderEditStatus")
  Flowable<BaseResponse> editOrderStatus(@Field("tap") String tap, @Field("status") String status,
                                    @Field("id") String id);

  // 获取联系我们
  @POST("Operation/contact")
  Flowable<BaseResponse<JSONObject>> getContact();

  // 兑换积分
  @FormUrlEncoded
  @POST("Finance/integralExch")
  Flowable<BaseResponse> exchangeIntegral(@Field("money") String money);

  // 获取车险列表
  @FormUrlEncoded
  @POST("Operation/insuranceList")
  Flowable<BaseResponse<List<BusinessObj>>> getInsuranceList(@Field("page") String page,
                                                        @Field("pageSize") String pageSize);

  // 获取成长，模糊搜索
  @FormUrlEncoded
  @POST("Operation/ceazaSearch")
  Flowable<BaseResponse<List<GrowthObj>>> searchArticles(@Field("search") String search,
                                                    @Field("page") String page,
                                                    @Field("pageSize") String pageSize);

  // 获取还款方式
  @POST("shuju/getrepay")
  Flowable<BaseResponse<List<Loanbacktype>>> getRepayTypes();

  // 获取车辆详情
  @FormUrlEncoded
  @POST("Operation/carDetails")
  Flowable<BaseResponse<VoitureDetailObj>> getCarDetail(@Field("id") String id);

  // 获取贷款列表
  @FormUrlEncoded
  @POST("Operation/borrowIndex")
  Flowable<BaseResponse<List<BorrowMineListObj>>> getBorrowList(@Field("page") String page,
                                                           @Field("pageSize") String pageSize);

  // 提交实名认证
  @FormUrlEncoded
  @POST("info/jsidcard_save")
  Flowable<BaseResponse> saveIdCard(@Field("identity_user_imgs") String identity_user_imgs,
                               @Field("trueName") String trueName,
                               @Field("numberID") String numberID);

  // 获取征信状态
  @POST("Operation/othercreditStatus")
  Flowable<BaseResponse<AssistStatusObj>> getOtherCreditStatus();

  // 获取我的贷款详情
  @FormUrlEncoded
  @POST("Operation/borrowEdit")
  Flowable<BaseResponse<BorrowMineDetailObj>> getBorrowMineDetail(@Field("bid") String bid);

  // 添加房子图片
  @FormUrlEncoded
  @POST("jsinfo/js_add_house_img")
  Flowable<BaseResponse<List<String>>> addHouseImages(@Field("house_id") String houseId,
                                                 @Field("images") String images);

  // 获取借款详情
  @FormUrlEncoded
  @POST("loan/getrepay")
  Flowable<BaseResponse<RewardObj>> getLoanRepay(@Field("pro_id") String pro_id,
                                            @Field("amount") String amount,
                                            @Field("duration") String duration);

  // 获取成长分类
  @POST("Operation/getContentType")
  Flowable<BaseResponse<List<GrowthTypeObj>>> getContentTypes();

  // 保存征信报告
  @FormUrlEncoded
  @POST("info/js_credit_save")
  Flowable<BaseResponse> saveCreditImages(@Field("images") String images);

  // 获取车辆列表
  @FormUrlEncoded
  @POST("Operation/carLists")
  Flowable<BaseResponse<List<VoitureObj>>> getCarList(@Field("page") String page,
                                                 @Field("pageSize") String pageSize);

  // 拒绝接单
    @FormUrlEncoded
    @POST("Operation/denyOrder")
    Flowable<BaseResponse> denyOrder(@Field("type") String type,
                                @Field("demo") String demo,
                                @Field("id") String id);

    // 获取支付类型列表
    @POST("Newpay/paytype")
    Flowable<BaseResponse<List<FinanceRechargeTypeObj>>> getPayTypes();

    // 获取贷款记录提醒文字
    @GET("Operation/remind")
    Flowable<BaseResponse<BorrowHeadedTextObj>> getRemind(@Query("tap") String tap);

    // 保存社保、工资流水
    @FormUrlEncoded
    @POST("info/js_wages_save")
    Flowable<BaseResponse> saveWages(@Field("sbimage") String sbimage, @Field("wageimage") String wageimage);

    // 获取评论
    @FormUrlEncoded
    @POST("Operation/orderComment")
    Flowable<BaseResponse<OrderEvaluateObj>> getOrderComment(@Field("tap") String tap,
                                                        @Field("id") String id, @Field("type") String type);

    // 获取服务商资质
    @POST("Operation/facilitatorStatus")
    Flowable<BaseResponse<FacilitatorStatusObj>> getFacilitatorStatus();

    // 获取贷款编辑信息
    @FormUrlEncoded
    @POST("Operation/borrowEdit")
    Flowable<BaseResponse<BorrowEditObj>> getBorrowEditInfo(@Field("bid") String bid);

    // 版本升级检查
    @FormUrlEncoded
    @POST("Pub/Android_vck")
    Flowable<BaseResponse<VersionInfoObj>> checkVersion(@Field("version") String version,
                                                   @Field("pk") String pk);


    // 编辑车辆质押
    @POST("Operation/addCar")
    Flowable<BaseResponse<List<CarAdressObj>>> getCarAddresses();

    // 编辑实名认证
    @FormUrlEncoded
    @POST("Operation/editData")
    Flowable<BaseResponse<RealNameEditObj>> getRealNameEdit(@Field("type") String type);

    // 获取储蓄卡列表
    @FormUrlEncoded
    @POST("Operation/cardList")
    Flowable<BaseResponse<FinanceBankCardResponse>> getBankCardList(@Field("page") String page,
                                                               @Field("pageSize") String pageSize);

    // 获取开户银行列表
    @POST("Operation/BankData")
    Flowable<BaseResponse<BankResponse>> getBankData();

    // 编辑社保
    @FormUrlEncoded
    @POST("Operation/editData")
    Flowable<BaseResponse<SocialSecurityEditObj>> getSocialSecurityEdit(@Field("type") String type);

    // 现金提现
    @FormUrlEncoded
    @POST("Operation/balanceWithdraw")
    Flowable<BaseResponse> withdrawBalance(@Field("CardID") String cardId, @Field("money") String money);

    // 获取贷款记录分类
    @GET("Operation/getBorrowType")
    Flowable<BaseResponse<BorrowTypeAllObj>> getBorrowTypes();

    // 编辑结婚证
    @FormUrlEncoded
    @POST("Operation/editData")
    Flowable<BaseResponse<MarryCardEditObj>> getMarryCardEdit(@Field("type") String type);

    // 接受任务接单
    @FormUrlEncoded
    @POST("Operation/userAcceptOrder")
    Flowable<BaseResponse> acceptOrder(@Field("type") String type, @Field("id") String oid);

    // 获取次卡
    @POST("Operation/pointCardType")
    Flowable<BaseResponse<List<TimeCardObj>>> getPointCardTypes();

    // 购买次卡
    @FormUrlEncoded
    @POST("Orderscene/setOrder")
    Flowable<BaseResponse<JSONObject>> setOrder(@Field("point_id") String point_id);

    // 获取全面审核记录
    @POST("Pub/comprehensive")
    Flowable<BaseResponse<ComprehensiveObj>> getComprehensive();

    // 获取贷款复审
    @FormUrlEncoded
    @POST("Operation/borrowReview")
    Flowable<BaseResponse<OrderReviewObj>> getBorrowReview(@Field("oid") String oid);

    // 获取提现页面数据
    @POST("Operation/withdrawGetStatus")
    Flowable<BaseResponse<FinanceDepositResponse>> getWithdrawStatus();

    // 购买分销
    @FormUrlEncoded
    @POST("Orderscene/member")
    Flowable<BaseResponse<JSONObject>> getMemberOrder(@Field("id") String id);

    // 获取分销价格
    @POST("Operation/memberPayPrice")
    Flowable<BaseResponse<List<VipComboObj>>> getVipCombos();

    // 获取贷款复审
    @FormUrlEncoded
    @POST("Operation/loanReview")
    Flowable<BaseResponse<LoanOrderReviewObj>> getLoanReview(@Field("oid") String oid);

    // 获取开屏页图片
    @GET("Operation/screen")
    Flowable<BaseResponse<SplashImgaeBean>> getSplashImage();

    // 获取协议
    @FormUrlEncoded
    @POST("Operation/Agreement")
    Flowable<BaseResponse<AgreementObj>> getAgreement(@Field("type") String type);

    // 获取提现手续费
    @POST("Operation/withdrawGetData")
    Flowable<BaseResponse<WithdrawProportionObj>> getWithdrawProportion();

    // 编辑工资卡
    @FormUrlEncoded
    @POST("Operation/editData")
    Flowable<BaseResponse<WageCardObj>> getWageCardEdit(@Field("type") String type);

    // 获取认证信息
    @POST("Jsinfo/getuserinfo")
    Flowable<BaseResponse<LoginResponse>> getLoginUserInfo();

    // 公用编辑 用户编辑信息
    // 编辑实名认证
    @FormUrlEncoded
    @POST("Operation/editData")
    Flowable<BaseResponse<ServerRealNameObj>> getServerRealNameEdit(@Field("type") String type);

    // 编辑积分兑换
    @GET("Operation/pointCardExchange")
    Flowable<BaseResponse<CardExchangeObj>> getCardExchange();

    // 编辑工作证明
    @FormUrlEncoded
    @POST("Operation/editData")
    Flowable<BaseResponse<ServerWorkObj>> getServerWorkEdit(@Field("type") String type);

    // 发起实名认证
    @POST("Operation/nameAuthentication")
    Flowable<BaseResponse> authenticateName();

    // 编辑征信报告
    @FormUrlEncoded
    @POST("Operation/editData")
    Flowable<BaseResponse<CreditReportObj>> getCreditReportEdit(@Field("type") String type);

    // 删除提现卡
    @FormUrlEncoded
    @POST("Operation/delWithdraw")
    Flowable<BaseResponse> deleteWithdraw(@Field("cardId") String cardId);

}
