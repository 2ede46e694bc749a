/*
 * Carries one comment text as a single-field bean, whose getter and setter Firebase uses to write
 * and read it.
 */
package belbeza.bengeos.com.ethiotubes.Adapter;

/**
 * A user's comment, pushed to "Comments" in Firebase.
 */
public class Comment {

    private String Comment;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
