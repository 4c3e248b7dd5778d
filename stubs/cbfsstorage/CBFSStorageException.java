package cbfsstorage;

// Stand-in for CBFS Storage's exception (the library is not served).
public class CBFSStorageException extends Exception {
    public CBFSStorageException(String message) {
        super(message);
    }
}
