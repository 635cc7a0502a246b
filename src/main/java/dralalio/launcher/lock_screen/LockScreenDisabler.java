package dralalio.launcher.lock_screen;

import app.core.Wp3jtTu1NPJ78ud0fKz5s1;
import app.core.PreferenceUtils;
import app.core.eXXoMuWZeh0plf;
import app.core.lkAERsr5zekePscjS3PhyfYwR1OGd;
import app.core.tD6EByD0yyXG8;
import app.core.zSEtUYrtysT8bqsOlWZ;

// Turns the lock screen action off.
public final class LockScreenDisabler extends tD6EByD0yyXG8 implements zSEtUYrtysT8bqsOlWZ {

    public final LockScreenController owner;


    public LockScreenDisabler(LockScreenController owner, Wp3jtTu1NPJ78ud0fKz5s1<? super LockScreenDisabler> continuation) {
        super(3, (Wp3jtTu1NPJ78ud0fKz5s1) continuation);
        this.owner = owner;
    }


    @Override
    public final Object fGzyAHZsYITKh4UMsukglxlTyrsAU(Object obj) {
        eXXoMuWZeh0plf.o2EILXW2PdypPU3EN6RLMzv(obj);
        // Only the preference is cleared. The service stays enabled in the system accessibility
        // settings.
        PreferenceUtils.putBoolean(owner.settings, "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED", false);
        return lkAERsr5zekePscjS3PhyfYwR1OGd.VHlJ2q8BXNvNBrcxm4BghGi;
    }

    @Override
    public final Object qYYhmaSAx4LaXxYwZ(Object obj, Object obj2, Object obj3) {
        // A new instance runs for each call. obj and obj2 are ignored.
        return new LockScreenDisabler(owner, (Wp3jtTu1NPJ78ud0fKz5s1) obj3).fGzyAHZsYITKh4UMsukglxlTyrsAU(lkAERsr5zekePscjS3PhyfYwR1OGd.VHlJ2q8BXNvNBrcxm4BghGi);
    }
}
