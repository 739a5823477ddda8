/*
 * Sets the Gradle root project's name to a fixed string when the settings script runs. run() takes
 * the cached Groovy call-site array, reads rootProject through its first site, and assigns that
 * object's name through Gradle's dynamic-dispatch interceptor. The call-site array is built lazily
 * from a one-entry lookup table, instrumented by Gradle, and kept in a static SoftReference so it
 * can be rebuilt after collection.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.SettingsScript;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.classpath.declarations.GroovyDynamicDispatchInterceptors;
import org.gradle.internal.scripts.ScriptOrigin;

/**
 * The settings script.
 */
public class settings_bi2jlx0z6w2e2upjf2m96httc extends SettingsScript implements ScriptOrigin {

    private static final String originalClassName = "_BuildScript_";
    private static final String contentSignature = "a9d159153d59416075d49e7d4d16e6e0";

    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;

    public java.lang.String getOriginalClassName() { return originalClassName; }
    public java.lang.String getContentHash() { return contentSignature; }

    /**
     * Calling the getter here fills the call-site cache before run() needs it.
     */
    public settings_bi2jlx0z6w2e2upjf2m96httc() { super(); $getCallSiteArray(); }

    public Object run() {
        CallSite[] sites = $getCallSiteArray();
        String projectName = "korxonaElekronXisobi";
        // rootProject.name = projectName
        try {
            // sites[0] resolves the "rootProject" property, matching lookup[0].
            GroovyDynamicDispatchInterceptors.intercept_setProperty(projectName, null, sites[0].callGroovyObjectGetProperty(this), "name", "settings_bi2jlx0z6w2e2upjf2m96httc");
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
        return projectName;
    }

    protected MetaClass $getStaticMetaClass() {
        // Subclasses get a metaclass built for their own class, not the one cached for this class.
        if (getClass() != settings_bi2jlx0z6w2e2upjf2m96httc.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            $staticClassInfo = info = ClassInfo.getClassInfo(getClass());
        }
        return info.getMetaClass();
    }

    private static void $createCallSiteArray_1(String[] lookup) {
        lookup[0] = "rootProject";
    }

    private static CallSiteArray $createCallSiteArray() {
        // The size must cover every index that run() uses, which is only index 0 here.
        String[] lookup = new String[1];
        $createCallSiteArray_1(lookup);
        return new CallSiteArray(settings_bi2jlx0z6w2e2upjf2m96httc.class, lookup);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray site;
        // The array is rebuilt if it was never created or if the soft reference has been cleared,
        // and the assignment inside the condition yields the live array when the reference still
        // holds one.
        if ($callSiteArray == null || (site = (CallSiteArray) $callSiteArray.get()) == null) {
            site = $instrumentedCallSiteArray();
            $callSiteArray = new SoftReference<>(site);
        }
        return site.array;
    }

    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray site = $createCallSiteArray();
        // Instrumentation happens before caching, so every cached site is intercepted.
        org.gradle.internal.classpath.Instrumented.groovyCallSites(site);
        return site;
    }
}
