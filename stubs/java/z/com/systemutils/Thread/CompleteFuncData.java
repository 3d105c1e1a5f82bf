// Stand-in for the app framework (z.com.systemutils.Thread): the answer of a request.
package z.com.systemutils.Thread;

public interface CompleteFuncData {
	void success(String result);
}
