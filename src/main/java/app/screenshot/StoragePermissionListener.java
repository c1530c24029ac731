/*
 * Handles the result of a storage permission request for a CropActivity. When access is granted,
 * it saves the cropped image if the activity allows saving. When access is denied, it checks the
 * two permission groups and tells the user to enable storage access in system settings.
 */
package app.screenshot;

import com.un1.ax13.g6pov.screenShot.CropActivity;

import app.helper.AppHelper;
import app.helper.PermissionUtils;

public class StoragePermissionListener implements PermissionUtils.PermissionCallback {
    public final CropActivity activity;
    public final String[] primaryPermissions;
    public final String[] secondaryPermissions;

    public StoragePermissionListener(CropActivity cropActivity,String[] storageWriteListeners,String[] READ_EXTERNAL_STORAGE) {
        activity=cropActivity;
        primaryPermissions=storageWriteListeners;
        secondaryPermissions=READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onResult(boolean granted) {
        // Even with permission granted, the save runs only when isSaveEnabled returns true.
        if (granted){
            if (activity.isSaveEnabled()) {
                activity.saveCroppedImage();
            }
        }else if (!PermissionUtils.hasPermissions(activity,primaryPermissions) && !PermissionUtils.hasPermissions(activity,secondaryPermissions)){
            AppHelper.showToast(activity,"请到设置-应用-权限管理中开启存储权限");
        }else if (!PermissionUtils.hasPermissions(activity,primaryPermissions)){
            AppHelper.showToast(activity,"请到设置-应用-权限管理中开启存储权限");
        }else if (!PermissionUtils.hasPermissions(activity,secondaryPermissions)){
            AppHelper.showToast(activity,"请到设置-应用-权限管理中开启存储权限");
        }
    }
}
