package androidx.fragment.app;

/** Stand-in for the obfuscated name under which the app sees androidx FragmentActivity. */
public class d_2 extends FragmentActivity {
}
