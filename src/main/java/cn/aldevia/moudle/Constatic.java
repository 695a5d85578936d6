package cn.aldevia.moudle;

/**
 * Module switches. isNewFullModel picks the newer entrance request (resources-corp) in
 * ModuleIndexActivity; nothing sets it, so the older one is used.
 */
public class Constatic {
    public static boolean isNewFullModel;
}
