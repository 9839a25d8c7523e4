package standin.backend;

/**
 * A request the stand-in refuses. The server answers with this HTTP status and the BaseModel body
 * {"code": status, "message": message}.
 */
final class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;

    ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    static ApiException badRequest(String message) { return new ApiException(400, message); }
    static ApiException notFound(String message) { return new ApiException(404, message); }
}
