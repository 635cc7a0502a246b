package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dralalio.launcher.core.LauncherApplication;

import java.util.Arrays;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.definition.Kind;
import org.koin.core.context.GlobalContext;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.module.Module;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DependencyModulesTest {

    /**
     * Every test here shares this one application object, so the container's global state carries
     * over unless the teardown below resets it.
     */
    private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

    @After
    public void stopContainer() {
        // Closing the container lets the next test start it again. Clearing the flag is needed
        // too, or start would take the container as still running and skip it.
        app.onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /**
     * A Java caller can't use Koin's reified get, so the type goes in as a KClass, with no
     * qualifier and no parameters.
     */
    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void factoryBuildsItsProductFromTheContainerOnceOnFirstGet() {
        LauncherApplication.Companion.start(app);
        Koin koin = GlobalContext.INSTANCE.get();

        ServiceBinding binding = get(koin, ServiceBinding.class);

        // The binding must hold the container's own handle and registry instances, not copies it
        // made itself.
        assertSame(get(koin, ServiceHandle.class), binding.getHandle());
        assertSame(get(koin, ServiceRegistry.class), binding.getRegistry());
        // A second get gives the same binding, so it is built once, on the first get.
        assertSame(binding, get(koin, ServiceBinding.class));
    }

    @Test
    public void eagerRegistrarHasTheBindingsMadeWhenTheModuleLoads() {
        // Both settings run against a fresh application, which is closed at the end of each round.
        for (boolean eager : new boolean[] {true, false}) {
            Module module = KoinSetup.launcherModule(eager);
            // What the module's bindings take from the app: its context (the widget manager's too) and
            // the system's broadcasts.
            Module system = new Module(false);
            TwoArgFunction events = (scope, parameters) -> new ConfigChangeReceiver(app);
            // The system module is not created at start, so it can't affect which of the launcher
            // module's instances exist before the first get.
            Bindings.bind(new BindingRequest<>(Kind.Singleton, JvmClassMappingKt.getKotlinClass(SystemEventSource.class), events, 1), new Registrar(system));
            KoinApplication koin = KoinExtKt.androidContext(KoinApplication.Companion.init(), app).modules(Arrays.asList(system, module));
            koin.createEagerInstances();
            // Koin keys a mapping as class name, qualifier and scope. Here the qualifier is empty
            // and the scope is the root.
            InstanceFactory<?> service = module.getMappings().get("app.core.ServiceBinding::_root_");
            for (InstanceFactory<?> factory : module.getMappings().values()) {
                // Eager means every instance of the launcher module exists once the module loads.
                // Otherwise none exists until something asks for it.
                assertEquals(eager, factory.isCreated(null));
            }
            get(koin.getKoin(), ServiceBinding.class);
            // In both settings the binding exists once it has been asked for.
            assertTrue(service.isCreated(null));
            koin.close();
        }
    }
}
