/*
 * Request body that carries user records as one JSON string, read and written only through its
 * getter and setter.
 */
package com.belnemex.subsidy.pojo.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 更新用户redis请求参数
 * </p>
 *
 */
@ApiModel("更新redis企业信息请求参数")
public class UpdateRedisUserInfoParam {
    /**
     * The string is not parsed here; the example shows the expected shape, an object whose users
     * array holds entries with enterpriseName, userId and code.
     */
    @ApiModelProperty(value = "用户信息json串", required = true,
            example = "\"{\"users\":[{\"enterpriseName\":\"示例企业一\",\"userId\":\"c4ac4dd6b0c44e97bef4e469c8aaa0f1\",\"code\":\"Q201912000000001\"}," +
                    "{\"enterpriseName\":\"示例企业二\",\"userId\":\"b9009beccf714af5905b36d1292f9f8f\",\"code\":\"Q201912000000021\"}," +
                    "{\"enterpriseName\":\"示例企业三\",\"userId\":\"936d2366ab914fc890cd238134cfcc92\",\"code\":\"Q201912000000010\"}," +
                    "{\"enterpriseName\":\"示例企业四\",\"userId\":\"e42596ba683d4443a014ca0ba875c73c\",\"code\":\"Q201912000000027\"}," +
                    "{\"enterpriseName\":\"示例企业五\",\"userId\":\"373cf38821ba4eaebd8ec1cf89799c7a\",\"code\":\"Q201912000000006\"}]}\"")
    private String users;

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }
}
