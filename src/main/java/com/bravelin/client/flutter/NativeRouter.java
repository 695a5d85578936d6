/*
 * Handles requests to open native pages by route name; "NativePage" is matched but does nothing,
 * and other names are ignored.
 */
package com.bravelin.client.flutter;

import java.util.Map;

import tal.com.d_stack.router.INativeRouter;

public class NativeRouter implements INativeRouter {

    @Override
    public void openContainer(String routerName, Map<String, Object> params) {
        switch (routerName) {
            case "NativePage":
                //原生页面
                break;
        }
    }
}
