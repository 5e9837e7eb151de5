/*
 * Declares the backend calls for accounts, borrowing and lending posts, articles, records, search,
 * settings, messages and the home page as a Retrofit interface, so each method maps to one HTTP
 * request built from its annotations. Every method returns an RxJava Flowable of BaseResponse, and
 * with Retrofit's RxJava 2 adapter the request is sent only when the Flowable is subscribed. Paths
 * that start with '/' resolve against the host root of the base URL, while the others are appended
 * to its path, so the two forms differ whenever the base URL has a path segment.
 */
package com.welrazo.shiye.net.api;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.beans.BorrowTypeStatusObj;
import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.beans.GrowthType;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.beans.v2.AccountInfoObj;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.article.ArticleDetailObj;
import com.welrazo.shiye.net.responseV2.article.ArticleObj;
import com.welrazo.shiye.net.responseV2.borrow.BorrowDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.BorrowPublishDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanPublishDetailObj;
import com.welrazo.shiye.net.responseV2.borrowpublish.LoanTypeObj;
import com.welrazo.shiye.net.responseV2.home.BorrowListResponse;
import com.welrazo.shiye.net.responseV2.home.HomeIndexObj;
import com.welrazo.shiye.net.responseV2.home.LoanListResponse;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.net.responseV2.home.MessageObj;
import com.welrazo.shiye.net.responseV2.loan.AwardMonthBackObj;
import com.welrazo.shiye.net.responseV2.loan.LoanConditionObj;
import com.welrazo.shiye.net.responseV2.loan.LoanDetailObj;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.net.responseV2.message.MessageType;
import com.welrazo.shiye.net.responseV2.mine.KeywordObj;
import com.welrazo.shiye.net.responseV2.mine.LoanHistoryObj;
import com.welrazo.shiye.net.responseV2.mine.SalaryObj;
import com.welrazo.shiye.net.responseV2.mine.SettingInfoObject;
import com.welrazo.shiye.net.responseV2.search.SearchObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.growth.GrowthDetailObj;
import com.welrazo.shiye.net.responses.growth.GrowthDiaryDetailCommentsObj;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface BusinessApi {

    /**************************************************************** h5 ****************************************************************/
    /**
     * 查询用户信息
     */
    @POST("Info/getuserinfo")
    Flowable<BaseResponse<AccountInfoObj>> getUserInfo();


    /****************************************************************问财（入款) ****************************************************************/
    /**
     * 问财列表
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @FormUrlEncoded
    @POST("/borrow/productIndex")
    Flowable<BaseResponse<List<BorrowPublishListObj>>> listBorrowPublish(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 问财详情
     *
     * @param productId 属性id
     */

    @FormUrlEncoded
    @POST("/borrow/productDetail")
    Flowable<BaseResponse<BorrowPublishDetailObj>> getBorrowPublishDetail(@Field("id") int productId);


    /**************************************************************** 出款 ****************************************************************/

    /**
     * 放贷列表
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @FormUrlEncoded
    @POST("/loan/productindex")
    Flowable<BaseResponse<List<BorrowPublishListObj>>> listLoanPublish(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 放贷详情
     *
     * @param productId 属性id
     */

    @FormUrlEncoded
    @POST("/loan/productDetail")
    Flowable<BaseResponse<LoanPublishDetailObj>> getLoanPublishDetail(@Field("id") int productId);


    /**************************************************************** 文章 ****************************************************************/
    /**
     * 文章列表
     *
     * @param page    当前页
     * @param perPage 每页显示条数
     * @param tap     文章类型
     */
    @FormUrlEncoded
    @POST("Operation/articleIndex")
    Flowable<BaseResponse<List<ArticleObj>>> listArticles(@Field("page") int page, @Field("pageSize") int perPage, @Field("type") int type, @Field("tap") int tap);


    /**
     * 文章订单支付
     *
     * @param money  付款标准(99/199/399)
     * @param type   支付类型(1 支付宝，2 微信)
     * @param pageId 页面ID
     * @return 支付信息
     */
    @FormUrlEncoded
    @POST("Orderscene/articlepay")
    Flowable<BaseResponse<JSONObject>> payArticle(@Field("money") int money, @Field("type") int type, @Field("aid") long pageId);

    /**
     * 查看文章详情
     *
     * @param articleId 页面
     */

    @FormUrlEncoded
    @POST("Operation/articleDetail")
    Flowable<BaseResponse<ArticleDetailObj>> getArticleDetail(@Field("aid") long articleId, @Field("type") int type);

    /**
     * 修改流水图
     *
     * @param salary 流水图
     * @param tap    评估（1 个人常规评估，2 高端评估）
     */
    @FormUrlEncoded
    @POST("Operation/salarySave")
    Flowable<BaseResponse> saveSalaryImage(@Field("image") String salary, @Field("tap") int tap);

    /**
     * 文章留言列表
     *
     * @param tap  留言位置
     */
    @FormUrlEncoded
    @POST("/Operation/messageList")
    Flowable<BaseResponse> getMessageList(@Field("cid") int tap);

    /**************************************************************** 我要借款 ****************************************************************/

    /**
     * 查询用户信息
     */
    @POST("Info/getuserinfo")
    Flowable<BaseResponse<AccountObj>> getAccountInfo();

    /**
     * 借款记录
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @FormUrlEncoded
    @POST("Record/index")
    Flowable<BaseResponse<List<LoanHistoryObj>>> listLoanHistory(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 标记借款
     *
     * @param id     记录id
     * @param status 状态 1 为删除，2 为还清，3 为逾期
     */
    @FormUrlEncoded
    @POST("Record/changeStatus")
    Flowable<BaseResponse> changeRecordStatus(@Field("id") long id, @Field("status") int status);

    /**
     * 同意借款
     *
     * @param borrowId 借款ID
     */
    @FormUrlEncoded
    @POST("Operation/borrowAgree")
    Flowable<BaseResponse> agreeBorrow(@Field("borrow_id") String borrowId);

    /**
     * 获取借款金额种类
     */
    @POST("borrow/getborrowtype")
    Flowable<BaseResponse<List<ProductTypeObj>>> listBorrowTypes();

    /**
     * 发布借款
     *
     * @param params params
     */
    @POST("/borrow/save")
    @FormUrlEncoded
    Flowable<BaseResponse<Object>> saveBorrow(@FieldMap Map<String, String> params);

    /**************************************************************** 我要放贷 ****************************************************************/
    /**
     * 获取期限
     *
     * @param productId 产品id
     * @param amount    金额
     * @param duration  期限
     */
    @FormUrlEncoded
    @POST("loan/getrepay")
    Flowable<BaseResponse<AwardMonthBackObj>> getRepayAmount(@Field("pro_id") String productId, @Field("amount") String amount, @Field("duration") String duration);

    /**
     * 获取c产品期限条件
     *
     * @param productId 产品id
     */
    @FormUrlEncoded
    @POST("loan/condition")
    Flowable<BaseResponse<List<LoanConditionObj>>> listLoanConditions(@Field("id") long productId);

    /**
     * 更多产品推荐
     *
     * @param productId 产品id
     */
    @FormUrlEncoded
    @POST("loan/more")
    Flowable<BaseResponse<List<LoanObj>>> listMoreLoans(@Field("id") long productId);

    /**
     * 放贷金额种类
     */
    @POST("Loan/getloantype")
    Flowable<BaseResponse<List<ProductTypeObj>>> listLoanTypes();

    /**
     * 发布放贷
     *
     * @param params params
     */
    @FormUrlEncoded
    @POST("/loan/save")
    Flowable<BaseResponse<Object>> saveLoan(@FieldMap Map<String, String> params);

    /**
     * 标记放款状态
     *
     * @param loanUid  放贷ID
     * @param borrowId 借款ID
     * @param status   借款状态
     */
    @FormUrlEncoded
    @POST("/Operation/orderEditStatus")
    Flowable<BaseResponse<Object>> updateOrderStatus(@Field("tap") int loanUid, @Field("status") int borrowId, @Field("id") int status);


    /**************************************************************** 搜索 ****************************************************************/
    /**
     * 搜索产品
     *
     * @param search   关键字
     * @param page     页码
     * @param pageSize 每页数量
     * @return SearchObj
     */
    @FormUrlEncoded
    @POST("Ds/index")
    Flowable<BaseResponse<List<SearchObj>>> searchProducts(@Field("search") String search, @Field("page") int page, @Field("pageSize") int pageSize);


    /**************************************************************** 个人中心 ****************************************************************/

    /**
     * 获取流水预警
     */
    @POST("Operation/salary")
    Flowable<BaseResponse<SalaryObj>> getSalary();

    /**************************************************************** 登录 ****************************************************************/

    /**
     * 注册
     *
     * @param phoneNumber 手机号
     * @param code        验证码
     * @param typeId      用户类型（1 为借，2 为贷）
     * @param password    密码
     * @return AccountObj
     */
    @FormUrlEncoded
    @POST("Login/register")
    Flowable<BaseResponse<AccountObj>> register(@Field("username") String phoneNumber, @Field("code") int code, @Field("password") String password, @Field("roleType") int typeId);

    /**
     * 登录
     *
     * @param phoneNumber 手机号
     * @param password    密码
     * @return AccountObj
     */
    @FormUrlEncoded
    @POST("Login/login")
    Flowable<BaseResponse<AccountObj>> login(@Field("username") String phoneNumber, @Field("password") String password);

    /**
     * 登录
     *
     * @param phoneNumber 手机号
     * @param smsCode     验证码
     * @return AccountObj
     */
    @FormUrlEncoded
    @POST("Login/phonelogin")
    Flowable<BaseResponse<AccountObj>> loginByPhone(@Field("username") String phoneNumber, @Field("code") String smsCode);

    /**
     * 使用心得列表
     *
     * @param typeId   类型
     * @param page     当前页码
     * @param pageSize 每一页数量
     */
    @FormUrlEncoded
    @POST("news/jsindex")
    Flowable<BaseResponse<List<GrowthObj>>> listGrowthDiaries(@Field("typeid") String typeId, @Field("page") String page, @Field("pagesize") String pageSize);

    /**
     * 使用心得类型
     */
    @POST("news/type")
    Flowable<BaseResponse<List<GrowthType>>> listGrowthTypes();

    /**
     * 使用心得详情
     *
     * @param growthId 使用心得id
     */
    @FormUrlEncoded
    @POST("news/jsdetails")
    Flowable<BaseResponse<GrowthDetailObj>> getGrowthDetail(@Field("id") String growthId);

    /**
     * 使用心得评论列表
     *
     * @param growthId 使用心得id
     * @param page     当前页码
     * @param pageSize 每一页数量
     */
    @POST("news/comment")
    Flowable<BaseResponse<List<GrowthDiaryDetailCommentsObj>>> listGrowthComments(@Query("id") String growthId, @Query("page") String page, @Query("pagesize") String pageSize);


    /**************************************************************** 放贷记录 ****************************************************************/

    /**
     * 放贷记录
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @FormUrlEncoded
    @POST("borrow/jsindex")
    Flowable<BaseResponse<BorrowListResponse>> listBorrows(@Field("typeId") int tap, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 放贷详情
     *
     * @param loanId 放贷ID
     */
    @FormUrlEncoded
    @POST("borrow/jsdetail")
    Flowable<BaseResponse<BorrowDetailObj>> getBorrowDetail(@Field("id") long loanId);

    /**************************************************************** 借款记录 ****************************************************************/
    /**
     * 贷款记录
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @FormUrlEncoded
    @POST("Loan/jsindex")
    Flowable<BaseResponse<LoanListResponse>> listLoans(@Field("typeId") int tap, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 贷款详情
     *
     * @param productId 产品ID
     */
    @FormUrlEncoded
    @POST("Loan/jsdetail")
    Flowable<BaseResponse<LoanDetailObj>> getLoanDetail(@Field("id") long productId);

    /**************************************************************** 签约/配置 ****************************************************************/
    /**
     * 获取签约/配置详情
     *
     * @param version 版本
     */
    @FormUrlEncoded
    @POST("/Set/setDetail")
    Flowable<BaseResponse<SettingInfoObject>> getSettingDetail(@Field("version") String version);


    /**
     * 开关
     *
     * @param id      ID
     * @param setting 开 1 关 0
     */
    @FormUrlEncoded
    @POST("/Set/onoff")
    Flowable<BaseResponse<Object>> toggleSetting(@Field("typeid") int id, @Field("type") int setting);

    /**
     * 获取默认文案
     *
     * @param content 文案内容
     */
    @FormUrlEncoded
    @POST("/Set/defaultReason")
    Flowable<BaseResponse<Object>> setDefaultReason(@Field("defaultReason") String content);

    /**************************************************************** 消息 ****************************************************************/

    /**
     * 发送留言
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("Record/save")
    Flowable<BaseResponse> saveRecord(@FieldMap Map<String, String> params);

    /**************************************************************** 消息 ****************************************************************/
    /**
     * 发送留言
     */

    @FormUrlEncoded
    @POST("Operation/edit")
    Flowable<BaseResponse> editOperation(@Field("aid") String aid, @Field("tap") String tap);

    /**
     * 发送消息
     *
     * @param messageId 消息id
     */

    @FormUrlEncoded
    @POST("/Operation/messageOne")
    Flowable<BaseResponse<JSONObject>> getMessage(@Field("messageId") long messageId);

    /**
     * 消息列表
     *
     * @param type     消息类型
     * @param page     当前页码
     * @param pageSize 每页显示个数
     */
    @FormUrlEncoded
    @POST("Operation/messageLists")
    Flowable<BaseResponse<List<MessageObj>>> listMessages(@Field("messageType") int type, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 发送消息
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("/Record/returnVisit")
    Flowable<BaseResponse<Object>> saveReturnVisit(@FieldMap Map<String, String> params);

    /**
     * 获取消息类型
     */
    @POST("/Operation/messageTypeLists")
    Flowable<BaseResponse<List<MessageType>>> listMessageTypes();

    /**************************************************************** 首页 ****************************************************************/

    /**
     * 首页
     */
    @POST("Jsindex/indexs")
    Flowable<BaseResponse<HomeIndexObj>> getHomeIndex();

    /**
     * 获取手机号是否是会员
     *
     * @param phoneNumber 手机号
     */
    @FormUrlEncoded
    @POST("info/validateInfo")
    Flowable<BaseResponse<JSONObject>> validateMobile(@Field("mobile") String phoneNumber);


    /**************************************************************** 发布选择 ****************************************************************/
    /**
     * 获取可发布借款的用户类型
     */
    @GET("/borrow/getReleaseType")
    Flowable<BaseResponse<List<ProductPublishTypeObj>>> listBorrowReleaseTypes();

    /**
     * 获取可发布放贷的用户类型
     */

    @GET("/loan/getReleaseType")
    Flowable<BaseResponse<List<ProductPublishTypeObj>>> listLoanReleaseTypes();

    /**
     * 获取借款状态展示
     */
    @GET("/borrow/typeStatus")
    Flowable<BaseResponse<List<BorrowTypeStatusObj>>> listBorrowStatuses();

    /**
     * 金融清单
     */
    @GET("/Operation/getLoanType")
    Flowable<BaseResponse<LoanTypeObj>> getLoanTypeInfo();

    /**
     * 取得热门推荐关键字
     */
    @POST("Ds/recommend")
    Flowable<BaseResponse<List<String>>> listRecommendKeywords();

    /**************************************************************** 关键词 ****************************************************************/
    /**
     * 查询热门关键词
     */
    @GET("/info/keyword")
    Flowable<BaseResponse<List<KeywordObj>>> listKeywords();

}
