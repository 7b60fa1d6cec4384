// Stand-in for Firebase's @UiThread executor qualifier, renamed k6.d_2 by R8.
package k6;

public @interface d_2 {
}
