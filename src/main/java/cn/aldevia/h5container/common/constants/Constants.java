package cn.aldevia.h5container.common.constants;

public class Constants {
    /** Authority of the app's FileProvider (declared in the manifest; camera output for the pages' photos). */
    public static final String FILE_PROVIDER = "com.bravelin.client.FileProvider";
}
