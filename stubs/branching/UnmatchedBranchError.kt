// Stand-in for kotlin's NoWhenBranchMatchedException.
package branching

typealias UnmatchedBranchError = NoWhenBranchMatchedException
