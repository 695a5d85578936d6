/*
 * Single factory method that returns one module's BANativeContainer.
 */
package cn.aldevia.container;

/**
 * 注释处理器会实现此类，生成源码
 */
public interface BANativeContainerConstructor {
    BANativeContainer constructContainer();
}
