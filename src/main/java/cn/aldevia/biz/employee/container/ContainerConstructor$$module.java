/*
 * Implements BANativeContainerConstructor by returning a new ModuleContainer on every call.
 */
package cn.aldevia.biz.employee.container;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

public class ContainerConstructor$$module implements BANativeContainerConstructor {
  @Override
  public BANativeContainer constructContainer() {
    return new cn.aldevia.moudle.index.ModuleContainer();
  }
}
