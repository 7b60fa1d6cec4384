// Stand-in for Firebase's @Background executor qualifier, renamed k6.a_2 by R8.
package k6;

public @interface a_2 {
}
