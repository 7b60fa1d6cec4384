// Stand-in for the direct executor: runs each task at once on the calling thread.
package executors

import java.util.concurrent.Executor

class DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
