/*
 * Asks for a file's url by id with an int expire value; the constructor order is id, then expire.
 */
package com.aldevia.device_manage.network.model.request;

public class GetFileUrlRequest {
    public int expire;
    public String id;

    public GetFileUrlRequest(String id, int expire) {
        this.id = id; this.expire = expire;
    }

    public GetFileUrlRequest() {
    }
}
