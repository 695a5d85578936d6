/*
 * Holds the server's reply to the credential request: the code from BaseResultModel plus an
 * OssInfo with the STS fields. AliYunOssUpload checks the code for success and then reads the key
 * id, secret and token to build its client.
 */
package com.bravelin.client.util.ossimg;

import com.bravelin.client.model.base.BaseResultModel;

public class OssModelResult extends BaseResultModel {
    private OssInfo result;

    public OssInfo getResult() {
        return result;
    }

    public void setResult(OssInfo result) {
        this.result = result;
    }

    /**
     * Inner, non-static holder of the credential fields. The status code and expiration are stored
     * here but not read by the upload code.
     */
    public class OssInfo{
        private String StatusCode;
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;
        private String Expiration;

        public String getStatusCode() {
            return StatusCode;
        }

        public void setStatusCode(String statusCode) {
            StatusCode = statusCode;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String expiration) {
            Expiration = expiration;
        }
    }
}
