/*
 * Holds public, non-final static strings naming the host app package, its login activity and
 * messenger service classes, an SDK version, and user-facing install and update prompts, so any
 * caller can reassign them at runtime.
 */
package app.login.sdk;

public class SdkConstants
{
  public static String hostAppPackage = "com.selletor.client";
  public static String installPromptText;
  public static String loginActivityClassName = "com.pelreren.client3.user.login.sdk.LoginForSdkAcitivity";
  public static String messengerServerClassName = "com.service.ghomeloginsdklibrary.GhomLoginMessengerServer";
  public static String sdkVersion = "3.6.0";
  public static String updatePromptText = "请安装最新版享家";
  
  static
  {
    installPromptText = "请先安装享家";
  }
}
