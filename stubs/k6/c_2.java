// Stand-in for Firebase's @Lightweight executor qualifier, renamed k6.c_2 by R8.
package k6;

public @interface c_2 {
}
