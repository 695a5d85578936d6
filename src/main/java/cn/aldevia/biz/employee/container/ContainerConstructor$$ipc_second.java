/*
 * Implements BANativeContainerConstructor by returning a new second-player IPCContainer on every
 * call.
 */
package cn.aldevia.biz.employee.container;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.container.BANativeContainerConstructor;

public class ContainerConstructor$$ipc_second implements BANativeContainerConstructor {
  @Override
  public BANativeContainer constructContainer() {
    return new cn.aldevia.ipc.player.second.IPCContainer();
  }
}
