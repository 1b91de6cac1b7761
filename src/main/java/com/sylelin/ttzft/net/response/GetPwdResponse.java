/*
 * Response to the registration-attribute request. The result struct is created once, readObject
 * fills it in place after the inherited part is read, and the getter hands out that same instance.
 */
package com.sylelin.ttzft.net.response;

import com.sylelin.qp.net.Response;
import com.sylelin.ttzft.struct.QP_CM_RES_ATTR_S;

import java.io.DataInput;
import java.io.IOException;

/**
 * 获取验证码包返回包
 *
 */
public class GetPwdResponse extends Response {
    private QP_CM_RES_ATTR_S qp_cm_res_attr_s;

    public GetPwdResponse() {
        super();
        qp_cm_res_attr_s = new QP_CM_RES_ATTR_S();
    }

    /**
     * get 方法
     */
    public QP_CM_RES_ATTR_S getQp_cm_res_attr_s() {
        return qp_cm_res_attr_s;
    }

    @Override
    public void readObject(DataInput in) throws IOException {
        super.readObject(in);
        qp_cm_res_attr_s.readObject(in);
    }

}
