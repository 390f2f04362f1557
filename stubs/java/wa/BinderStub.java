// Stand-in for the Play Install Referrer library's AIDL stub base: a local Binder that is its own interface.
package wa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
