/*
 * Carries the caller's identity on a request: a token, a user id and an enterprise name. ApiParams
 * holds one Header. Header.fillBy copies these values from the HTTP request headers of the same
 * names, so a caller can build the block with new Header().fillBy(request) and pass it to setHead.
 */
package com.belnemex.subsidy.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

@ApiModel(description = "API请求参数")
public class ApiParams implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setHead is called. The bean accessors name this property head, not header.
	 */
	private Header header;

	public Header getHead() {
		return header;
	}

	public void setHead(Header header) {
		this.header = header;
	}

	/**
	 * Also serializable, since serializing an ApiParams whose header is non-null would otherwise
	 * fail.
	 */
	public static class Header implements Serializable{
		private static final long serialVersionUID = 1L;
		
		@ApiModelProperty(value = "用户登录后获取的统一认证Token；可用于进行“单点登录”的验证", required = true)
		private String tokenId;
		@ApiModelProperty(value = "用户表中的Id", required = true)
		private String userId;
		@ApiModelProperty(value = "企业名称",required = true)
		private String enterpriseName;//*企业名称
		
		/**
		 * Overwrites all three fields, so a field becomes null when its header is absent. Returns
		 * this for chaining.
		 */
		public Header fillBy(HttpServletRequest request){
			setTokenId(request.getHeader("tokenId"));
			setUserId(request.getHeader("userId"));
			setEnterpriseName(request.getHeader("enterpriseName"));
			
			return this;
		}

		public String getTokenId() {
			return tokenId;
		}

		public void setTokenId(String tokenId) {
			this.tokenId = tokenId;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getEnterpriseName() {
			return enterpriseName;
		}

		public void setEnterpriseName(String enterpriseName) {
			this.enterpriseName = enterpriseName;
		}

		
	}
}
