/*
 * Implements BANativeContainerConstructor by returning a new H5Container on every call.
 */
package cn.aldevia.biz.employee.container;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

public class ContainerConstructor$$APP implements BANativeContainerConstructor {
  @Override
  public BANativeContainer constructContainer() {
    return new cn.aldevia.h5container.H5Container();
  }
}
