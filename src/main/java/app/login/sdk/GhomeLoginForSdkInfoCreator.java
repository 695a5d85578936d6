/*
 * Supplies the Android Parcelable machinery with a way to rebuild GhomeLoginForSdkInfo objects
 * from a Parcel and to size arrays of them.
 */
package app.login.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.service.ghomeloginsdklibrary.GhomeLoginForSdkInfo;

public final class GhomeLoginForSdkInfoCreator
  implements Parcelable.Creator<GhomeLoginForSdkInfo>
{
  @Override
  public GhomeLoginForSdkInfo createFromParcel(Parcel paramParcel)
  {
    // How fields are read, and in what order, is left to the Parcel constructor.
    return new GhomeLoginForSdkInfo(paramParcel);
  }
  
  @Override
  public GhomeLoginForSdkInfo[] newArray(int paramInt)
  {
    return new GhomeLoginForSdkInfo[paramInt];
  }
}
