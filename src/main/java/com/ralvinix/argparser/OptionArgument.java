package com.ralvinix.argparser;

/* a user option: its name, the class of its value, and how the user's text becomes that value */
public abstract class OptionArgument {

    private String optionName;
    private Class<?> valueClass;

    /**
     * The name and class are set before valueFrom runs, because the error message reads both.
     */
    void called(String optionName) {
        this.optionName = optionName;
    }

    void ofClass(Class<?> valueClass) {
        this.valueClass = valueClass;
    }

    /**
     * This is only reached with non-empty text, so implementations need not check for null or "".
     */
    abstract <T> T translateFromUserData(final String userData);

    /**
     * Missing or empty user data raises UserArgumentException naming the option.
     */
    public <T> T valueFrom(String userData) throws UserArgumentException {
        if (userData == null || userData.isEmpty()) {
            // For example, Integer gives "option -n expects a value of type Integer".
            throw new UserArgumentException("option " + optionName + " expects a value of type "
                    + valueClass.getSimpleName());
        }
        return translateFromUserData(userData);
    }
}
