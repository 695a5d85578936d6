// Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk, libammsdk; no registry serves this
// package, and WeChat itself is not on this host).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
