// Stand-in for Firebase's @Blocking executor qualifier, renamed k6.b_2 by R8.
package k6;

public @interface b_2 {
}
