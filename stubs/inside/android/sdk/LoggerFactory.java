// Stand-in for the rest of the vendored inside SDK, which is not part of this repository. Plain: it
// does nothing, and the SDK classes whose string tables stay hidden are never touched from here.
package inside.android.sdk;

final class LoggerFactory {
    static Logger getLogger(String tag) {
        return new Logger() {
            @Override
            public void log(String message, LogLevel level) {
            }

            @Override
            public void log(String message, LogLevel level, Throwable error) {
            }
        };
    }
}
