/*
 * Implements BANativeContainerConstructor by returning a new DeviceManagerContainer on every call.
 */
package cn.aldevia.biz.employee.container;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

public class ContainerConstructor$$device_manage implements BANativeContainerConstructor {
  @Override
  public BANativeContainer constructContainer() {
    return new com.aldevia.device_manage.DeviceManagerContainer();
  }
}
