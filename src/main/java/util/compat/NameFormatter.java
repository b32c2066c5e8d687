/*
 * Turns only the first character of a name into titlecase and keeps the rest as it is.
 */
package util.compat;

public class NameFormatter {

    public static String capitalize(String name){

        // A null or empty input is returned unchanged, with no exception.
        if(name == null || name.length() == 0)
            return name;

        char firstChar  = name.charAt(0);
        char firstTitlecase = Character.toTitleCase(firstChar);

        // The check returns the original string when nothing changes; e.g. "Abc" or "1abc" come
        // back as is, while "abc" becomes "Abc".
        if(firstChar == firstTitlecase){
            return name;
        } else {

            char[] chars = new char[name.length()];
            chars[0] = firstTitlecase;
            // Copies the characters from index 1 to the end into the array, after the new first
            // character.
            name.getChars(1, chars.length, chars, 1);
            return String.valueOf(chars);
        }


   }

    /**
     * The wall filter's name for capitalize.
     */
    public static String format(String name) {
        return capitalize(name);
    }
}
