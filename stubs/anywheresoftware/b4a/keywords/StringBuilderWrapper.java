package anywheresoftware.b4a.keywords;

/**
 * Stand-in for B4A's StringBuilder; its text is also what toString gives.
 */
public class StringBuilderWrapper {
	private StringBuilder sb;

	public void Initialize() {
		sb = new StringBuilder();
	}

	public StringBuilderWrapper Append(String text) {
		sb.append(text);
		return this;
	}

	public String ToString() {
		return sb.toString();
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
