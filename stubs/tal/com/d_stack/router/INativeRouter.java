// Stand-in for DStack's INativeRouter (tal.com.d_stack, a Flutter hybrid-stack plugin that no
// registry serves): Flutter asks the app to open a native page through it.
package tal.com.d_stack.router;

import java.util.Map;

public interface INativeRouter {
    void openContainer(String routerName, Map<String, Object> params);
}
