/*
 * Empty ViewModel that defines no state or behaviour of its own.
 */
package cn.aldevia.ipc.player.second.vm;

import androidx.lifecycle.ViewModel;

public class IPCConstantInfoViewModel extends ViewModel {
}
