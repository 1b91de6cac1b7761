/*
 * Builds the outgoing player registration-attribute request. The constructor fixes the main and
 * sub command codes and a length of header size plus struct size. writeObject emits the inherited
 * part and then the struct's bytes, so the struct must be set through the setter first.
 */
package com.sylelin.ttzft.net.request;

import com.sylelin.qp.net.Header;
import com.sylelin.qp.net.Request;
import com.sylelin.ttzft.struct.QP_CM_PLAYER_REG_ATTR_S;

import java.io.DataOutput;
import java.io.IOException;

/**
 * 获取验证码包
 *
 */
public class GetPwdRequest extends Request {
    private QP_CM_PLAYER_REG_ATTR_S qp_cm_player_reg_attr_s;

    public GetPwdRequest() {
        super();
        setmMainCmd((short) 8720);
        setmSubCmd((short) 8721);
        // The sum is cast to short, so the two sizes together must stay within the short range.
        setmLength((short) (QP_CM_PLAYER_REG_ATTR_S.getSize() + Header
                .getSize()));
    }

    /**
     * get方法
     */
    public QP_CM_PLAYER_REG_ATTR_S getQp_cm_player_reg_attr_s() {
        return qp_cm_player_reg_attr_s;
    }

    /**
     * set方法
     */
    public void setQp_cm_player_reg_attr_s(QP_CM_PLAYER_REG_ATTR_S qp_cm_player_reg_attr_s) {
        this.qp_cm_player_reg_attr_s = qp_cm_player_reg_attr_s;
    }

    @Override
    public void writeObject(DataOutput out) throws IOException {
        super.writeObject(out);
        byte[] tmp = new byte[QP_CM_PLAYER_REG_ATTR_S.getSize()];
        int pos = 0;
        // tmp is exactly the struct's fixed size and is filled from offset 0, so the whole buffer
        // is the body.
        qp_cm_player_reg_attr_s.WriteToByteArray(tmp, pos);
        out.write(tmp);
    }
}
