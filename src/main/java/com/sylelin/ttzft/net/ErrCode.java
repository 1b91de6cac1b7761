/*
 * Maps numeric server and network result codes to Chinese user messages through two parallel
 * arrays read by getErrDesc; the NET_ constants name four codes that also appear in the table.
 */
package com.sylelin.ttzft.net;

/**
 * 错误码列表
 */
public class ErrCode
{
    /**
     * These equal the first two entries of code, whose messages are success and failure.
     */
    public static final int RES_SUCCESS = 0;
    public static final int RES_FAILURE = 1;

    /**
     * Must keep the same length and order as codeString, since each code pairs with the string at
     * the same position; both hold 52 entries. 4119 sits out of numeric order, so the table is not
     * sorted.
     */
    public static final int[] code =
            { 0, 1, 1281, 1282, 1283, 4097, 4098, 4099, 4100, 4101, 4102, 4103, 4113, 4114, 4115,
                    4116, 4117, 4118, 4128, 4129, 4130, 4131, 4132, 4133, 4134, 4135, 4136, 4137,
                    4138, 4139, 4119, 4140, 4141, 4142, 4143, 4144, 4145, 4146, 4160, 4161, 4162,
                    4163, 4164, 4165, 4166, 4167 ,4176, 4177, 4178, 4179, 4192,4193 };
    public static final String[] codeString =
            { "操作成功", "操作失败", "数据库操作失败", "玩家非法操作", "账号被冻结", "注册功能关闭", "限制IP注册", "限制机器码注册",
                    "注册频繁", "账号已经被注册", "账号含非法字符", "昵称含非法字符", "登陆功能关闭", "限IP登陆",
                    "限制机器码登陆", "密码错误", "用户被禁止", "用户未注册", "限制IP购买",
                    "限制机器码购买", "钻石不够", "商城关闭", "商品不存在", "商品被禁用", "人民币不够",
                    "积分不够", "礼物不够", "金币不够", "道具不够", "鸡蛋已经为0", "签到数据非法", "红包不存在",
                    "红包已经抢完", "已经抢过该红包", "么有摇钱树", "今天已经领取金币", "金虎没有准备好", "账号已存在",
                    "关闭好友功能", "已经是好友", "好友请求已经发出", "达到最大好友个数", "好友被冻结", "不是好友关系",
                    "邀请记录不存在", "记录已经应答","连接服务器失败","接收数据失败","连接服务器成功","网络操作失败","兑换码已经被使用",
                    "无权使用该兑换码"};

    /**
     * Linear search, and the first match wins. Unknown codes fall back to "操作失败".
     */
    public static String getErrDesc(final int errCode)
    {
        String desc = "操作失败";

        for (int i = 0; i < code.length; i++)
        {
            // Example: 4177 finds 接收数据失败, while an absent code such as 9999 leaves the default.
            if (errCode == code[i])
            {
                desc = codeString[i];
                break;
            }
        }
        return desc;
    }

    /**
     * Because these values are also in code, getErrDesc(NET_CONNECT_ERR) returns the matching
     * connection message.
     */
    public static final int NET_CONNECT_ERR = 4176;   //连接服务器失败
    public static final int NET_RECV_ERR = 4177;   //接收数据失败
    public static final int NET_CONNECT_SUCC = 4178;   //连接服务器成功
    public static final int NET_OPER_ERR = 4179;   //网络操作失败
}
