/*
 * Holds a Bitmap inside a Binder so it can be passed as an IBinder object rather than as parcelled
 * pixel data.
 */
package app.screenshot.bitmap;

import android.graphics.Bitmap;
import android.os.Binder;

public class BitmapHolder extends Binder {

  public Bitmap bitmap;

  public BitmapHolder(Bitmap b){
    this.bitmap = b;
  }

  public Bitmap getBitmap(){
    return bitmap;
  }

}
