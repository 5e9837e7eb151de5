package com.welrazo.shiye.net.api;

import b.c.d;
import b.c.f;
import b.c.o;
import b.c.t;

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

import io.a.d_2;

import java.util.List;
import java.util.Map;

public interface BusinessApi {

    /**************************************************************** h5 ****************************************************************/
    /**
     * 查询用户信息
     */
    @o(a = "Info/getuserinfo")
    d_2<BaseResponse<AccountInfoObj>> getUserInfo();


    /****************************************************************问财（入款) ****************************************************************/
    /**
     * 问财列表
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @b.c.e
    @o(a = "/borrow/productIndex")
    d_2<BaseResponse<List<BorrowPublishListObj>>> listBorrowPublish(@b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int pageSize);

    /**
     * 问财详情
     *
     * @param productId 属性id
     */

    @b.c.e
    @o(a = "/borrow/productDetail")
    d_2<BaseResponse<BorrowPublishDetailObj>> getBorrowPublishDetail(@b.c.c(a = "id") int productId);


    /**************************************************************** 出款 ****************************************************************/

    /**
     * 放贷列表
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @b.c.e
    @o(a = "/loan/productindex")
    d_2<BaseResponse<List<BorrowPublishListObj>>> listLoanPublish(@b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int pageSize);

    /**
     * 放贷详情
     *
     * @param productId 属性id
     */

    @b.c.e
    @o(a = "/loan/productDetail")
    d_2<BaseResponse<LoanPublishDetailObj>> getLoanPublishDetail(@b.c.c(a = "id") int productId);


    /**************************************************************** 文章 ****************************************************************/
    /**
     * 文章列表
     *
     * @param page    当前页
     * @param perPage 每页显示条数
     * @param tap     文章类型
     */
    @b.c.e
    @o(a = "Operation/articleIndex")
    d_2<BaseResponse<List<ArticleObj>>> listArticles(@b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int perPage, @b.c.c(a = "type") int type, @b.c.c(a = "tap") int tap);


    /**
     * 文章订单支付
     *
     * @param money  付款标准(99/199/399)
     * @param type   支付类型(1 支付宝，2 微信)
     * @param pageId 页面ID
     * @return 支付信息
     */
    @b.c.e
    @o(a = "Orderscene/articlepay")
    d_2<BaseResponse<JSONObject>> payArticle(@b.c.c(a = "money") int money, @b.c.c(a = "type") int type, @b.c.c(a = "aid") long pageId);

    /**
     * 查看文章详情
     *
     * @param articleId 页面
     */

    @b.c.e
    @o(a = "Operation/articleDetail")
    d_2<BaseResponse<ArticleDetailObj>> getArticleDetail(@b.c.c(a = "aid") long articleId, @b.c.c(a = "type") int type);

    /**
     * 修改流水图
     *
     * @param salary 流水图
     * @param tap    评估（1 个人常规评估，2 高端评估）
     */
    @b.c.e
    @o(a = "Operation/salarySave")
    d_2<BaseResponse> saveSalaryImage(@b.c.c(a = "image") String salary, @b.c.c(a = "tap") int tap);

    /**
     * 文章留言列表
     *
     * @param tap  留言位置
     */
    @b.c.e
    @o(a = "/Operation/messageList")
    d_2<BaseResponse<JSONObject>> getMessageList(@b.c.c(a = "cid") int tap);

    /**************************************************************** 我要借款 ****************************************************************/

    /**
     * 查询用户信息
     */
    @o(a = "Info/getuserinfo")
    d_2<BaseResponse<AccountObj>> getAccountInfo();

    /**
     * 借款记录
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @b.c.e
    @o(a = "Record/index")
    d_2<BaseResponse<List<LoanHistoryObj>>> listLoanHistory(@b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int pageSize);

    /**
     * 标记借款
     *
     * @param id     记录id
     * @param status 状态 1 为删除，2 为还清，3 为逾期
     */
    @b.c.e
    @o(a = "Record/changeStatus")
    d_2<BaseResponse> changeRecordStatus(@b.c.c(a = "id") long id, @b.c.c(a = "status") int status);

    /**
     * 同意借款
     *
     * @param borrowId 借款ID
     */
    @b.c.e
    @o(a = "Operation/borrowAgree")
    d_2<BaseResponse> agreeBorrow(@b.c.c(a = "borrow_id") String borrowId);

    /**
     * 获取借款金额种类
     */
    @o(a = "borrow/getborrowtype")
    d_2<BaseResponse<List<ProductTypeObj>>> listBorrowTypes();

    /**
     * 发布借款
     *
     * @param params params
     */
    @o(a = "/borrow/save")
    @b.c.e
    d_2<BaseResponse<Object>> saveBorrow(@d Map<String, String> params);

    /**************************************************************** 我要放贷 ****************************************************************/
    /**
     * 获取期限
     *
     * @param productId 产品id
     * @param amount    金额
     * @param duration  期限
     */
    @b.c.e
    @o(a = "loan/getrepay")
    d_2<BaseResponse<AwardMonthBackObj>> getRepayAmount(@b.c.c(a = "pro_id") String productId, @b.c.c(a = "amount") String amount, @b.c.c(a = "duration") String duration);

    /**
     * 获取c产品期限条件
     *
     * @param productId 产品id
     */
    @b.c.e
    @o(a = "loan/condition")
    d_2<BaseResponse<List<LoanConditionObj>>> listLoanConditions(@b.c.c(a = "id") long productId);

    /**
     * 更多产品推荐
     *
     * @param productId 产品id
     */
    @b.c.e
    @o(a = "loan/more")
    d_2<BaseResponse<List<LoanObj>>> listMoreLoans(@b.c.c(a = "id") long productId);

    /**
     * 放贷金额种类
     */
    @o(a = "Loan/getloantype")
    d_2<BaseResponse<List<ProductTypeObj>>> listLoanTypes();

    /**
     * 发布放贷
     *
     * @param params params
     */
    @b.c.e
    @o(a = "/loan/save")
    d_2<BaseResponse<Object>> saveLoan(@d Map<String, String> params);

    /**
     * 标记放款状态
     *
     * @param loanUid  放贷ID
     * @param borrowId 借款ID
     * @param status   借款状态
     */
    @b.c.e
    @o(a = "/Operation/orderEditStatus")
    d_2<BaseResponse<Object>> updateOrderStatus(@b.c.c(a = "tap") int loanUid, @b.c.c(a = "status") int borrowId, @b.c.c(a = "id") int status);


    /**************************************************************** 搜索 ****************************************************************/
    /**
     * 搜索产品
     *
     * @param search   关键字
     * @param page     页码
     * @param pageSize 每页数量
     * @return SearchObj
     */
    @b.c.e
    @o(a = "Ds/index")
    d_2<BaseResponse<List<SearchObj>>> searchProducts(@b.c.c(a = "search") String search, @b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int pageSize);


    /**************************************************************** 个人中心 ****************************************************************/

    /**
     * 获取流水预警
     */
    @o(a = "Operation/salary")
    d_2<BaseResponse<SalaryObj>> getSalary();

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
    @b.c.e
    @o(a = "Login/register")
    d_2<BaseResponse<AccountObj>> register(@b.c.c(a = "username") String phoneNumber, @b.c.c(a = "code") int code, @b.c.c(a = "password") String password, @b.c.c(a = "roleType") int typeId);

    /**
     * 登录
     *
     * @param phoneNumber 手机号
     * @param password    密码
     * @return AccountObj
     */
    @b.c.e
    @o(a = "Login/login")
    d_2<BaseResponse<AccountObj>> login(@b.c.c(a = "username") String phoneNumber, @b.c.c(a = "password") String password);

    /**
     * 登录
     *
     * @param phoneNumber 手机号
     * @param smsCode     验证码
     * @return AccountObj
     */
    @b.c.e
    @o(a = "Login/phonelogin")
    d_2<BaseResponse<AccountObj>> loginByPhone(@b.c.c(a = "username") String phoneNumber, @b.c.c(a = "code") String smsCode);

    /**
     * 使用心得列表
     *
     * @param typeId   类型
     * @param page     当前页码
     * @param pageSize 每一页数量
     */
    @b.c.e
    @o(a = "news/jsindex")
    d_2<BaseResponse<List<GrowthObj>>> listGrowthDiaries(@b.c.c(a = "typeid") String typeId, @b.c.c(a = "page") String page, @b.c.c(a = "pagesize") String pageSize);

    /**
     * 使用心得类型
     */
    @o(a = "news/type")
    d_2<BaseResponse<List<GrowthType>>> listGrowthTypes();

    /**
     * 使用心得详情
     *
     * @param growthId 使用心得id
     */
    @b.c.e
    @o(a = "news/jsdetails")
    d_2<BaseResponse<GrowthDetailObj>> getGrowthDetail(@b.c.c(a = "id") String growthId);

    /**
     * 使用心得评论列表
     *
     * @param growthId 使用心得id
     * @param page     当前页码
     * @param pageSize 每一页数量
     */
    @o(a = "news/comment")
    d_2<BaseResponse<List<GrowthDiaryDetailCommentsObj>>> listGrowthComments(@t(a = "id") String growthId, @t(a = "page") String page, @t(a = "pagesize") String pageSize);


    /**************************************************************** 放贷记录 ****************************************************************/

    /**
     * 放贷记录
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @b.c.e
    @o(a = "borrow/jsindex")
    d_2<BaseResponse<BorrowListResponse>> listBorrows(@b.c.c(a = "typeId") int tap, @b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int pageSize);

    /**
     * 放贷详情
     *
     * @param loanId 放贷ID
     */
    @b.c.e
    @o(a = "borrow/jsdetail")
    d_2<BaseResponse<BorrowDetailObj>> getBorrowDetail(@b.c.c(a = "id") long loanId);

    /**************************************************************** 借款记录 ****************************************************************/
    /**
     * 贷款记录
     *
     * @param page     当前页
     * @param pageSize 每页显示条数
     */
    @b.c.e
    @o(a = "Loan/jsindex")
    d_2<BaseResponse<LoanListResponse>> listLoans(@b.c.c(a = "typeId") int tap, @b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int pageSize);

    /**
     * 贷款详情
     *
     * @param productId 产品ID
     */
    @b.c.e
    @o(a = "Loan/jsdetail")
    d_2<BaseResponse<LoanDetailObj>> getLoanDetail(@b.c.c(a = "id") long productId);

    /**************************************************************** 签约/配置 ****************************************************************/
    /**
     * 获取签约/配置详情
     *
     * @param version 版本
     */
    @b.c.e
    @o(a = "/Set/setDetail")
    d_2<BaseResponse<SettingInfoObject>> getSettingDetail(@b.c.c(a = "version") String version);


    /**
     * 开关
     *
     * @param id      ID
     * @param setting 开 1 关 0
     */
    @b.c.e
    @o(a = "/Set/onoff")
    d_2<BaseResponse<Object>> toggleSetting(@b.c.c(a = "typeid") int id, @b.c.c(a = "type") int setting);

    /**
     * 获取默认文案
     *
     * @param content 文案内容
     */
    @b.c.e
    @o(a = "/Set/defaultReason")
    d_2<BaseResponse<Object>> setDefaultReason(@b.c.c(a = "defaultReason") String content);

    /**************************************************************** 消息 ****************************************************************/

    /**
     * 发送留言
     *
     * @param params 参数
     */
    @b.c.e
    @o(a = "Record/save")
    d_2<BaseResponse> saveRecord(@d Map<String, String> params);

    /**************************************************************** 消息 ****************************************************************/
    /**
     * 发送留言
     */

    @b.c.e
    @o(a = "Operation/edit")
    d_2<BaseResponse> editOperation(@b.c.c(a = "aid") String aid, @b.c.c(a = "tap") String tap);

    /**
     * 发送消息
     *
     * @param messageId 消息id
     */

    @b.c.e
    @o(a = "/Operation/messageOne")
    d_2<BaseResponse<JSONObject>> getMessage(@b.c.c(a = "messageId") long messageId);

    /**
     * 消息列表
     *
     * @param type     消息类型
     * @param page     当前页码
     * @param pageSize 每页显示个数
     */
    @b.c.e
    @o(a = "Operation/messageLists")
    d_2<BaseResponse<List<MessageObj>>> listMessages(@b.c.c(a = "messageType") int type, @b.c.c(a = "page") int page, @b.c.c(a = "pageSize") int pageSize);

    /**
     * 发送消息
     *
     * @param params 参数
     */
    @b.c.e
    @o(a = "/Record/returnVisit")
    d_2<BaseResponse<Object>> saveReturnVisit(@d Map<String, String> params);

    /**
     * 获取消息类型
     */
    @o(a = "/Operation/messageTypeLists")
    d_2<BaseResponse<List<MessageType>>> listMessageTypes();

    /**************************************************************** 首页 ****************************************************************/

    /**
     * 首页
     */
    @o(a = "Jsindex/indexs")
    d_2<BaseResponse<HomeIndexObj>> getHomeIndex();

    /**
     * 获取手机号是否是会员
     *
     * @param phoneNumber 手机号
     */
    @b.c.e
    @o(a = "info/validateInfo")
    d_2<BaseResponse<JSONObject>> validateMobile(@b.c.c(a = "mobile") String phoneNumber);


    /**************************************************************** 发布选择 ****************************************************************/
    /**
     * 获取可发布借款的用户类型
     */
    @f(a = "/borrow/getReleaseType")
    d_2<BaseResponse<List<ProductPublishTypeObj>>> listBorrowReleaseTypes();

    /**
     * 获取可发布放贷的用户类型
     */

    @f(a = "/loan/getReleaseType")
    d_2<BaseResponse<List<ProductPublishTypeObj>>> listLoanReleaseTypes();

    /**
     * 获取借款状态展示
     */
    @f(a = "/borrow/typeStatus")
    d_2<BaseResponse<List<BorrowTypeStatusObj>>> listBorrowStatuses();

    /**
     * 金融清单
     */
    @f(a = "/Operation/getLoanType")
    d_2<BaseResponse<LoanTypeObj>> getLoanTypeInfo();

    /**
     * 取得热门推荐关键字
     */
    @o(a = "Ds/recommend")
    d_2<BaseResponse<List<String>>> listRecommendKeywords();

    /**************************************************************** 关键词 ****************************************************************/
    /**
     * 查询热门关键词
     */
    @f(a = "/info/keyword")
    d_2<BaseResponse<List<KeywordObj>>> listKeywords();

}
