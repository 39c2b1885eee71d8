/*
 * Each instance keeps its own state and numbers users and lots from 1 in creation order, so a new
 * instance per test gives predictable ids. Every refusal is a Fallo with a status such as 401,
 * 402, 404 or 409. iniciar serves this instance and a new DireccionServer from one loopback
 * HttpServer.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the Kparking server, which can't be had: a small working replacement that keeps
 * its state (users, sessions, vehicles, positions, parking lots and their spaces, balances, history,
 * referrals, contact messages) in memory and computes every reply from the request and that state;
 * the provinces' cities, contact channels, promotions and stores are small tables.
 * Facebook sign-in is not rebuilt: loginFacebook takes the token as the e-mail of a registered
 * user, and no token is verified. Card billing is not rebuilt either: comprarSaldo answers unpaid
 * (402) and adds no balance, unless a test's own call to aprobarPagos says otherwise.
 * main starts it on this machine, at http://localhost:8080/kparking/ unless a port is given, with
 * the address stand-in (DireccionServer) at /direccion/ on the same port.
 */
public class KparkingServer extends StandIn {

    /** A user; the log-in replies with its fields, the transient ones stay out. */
    static class Usuario {
        int id_usuario;
        String nombre, apellido, correo, celular, usuario;
        int tipo, estado;
        double saldo;
        transient String clave, sesion;
        transient int origen;
        transient Double latitud, longitud;
        transient final Map<String, String> vehiculos = new HashMap<>();
        transient final List<Evento> historial = new ArrayList<>();
        transient final Set<Integer> promociones = new HashSet<>();
        transient Usuario referidor;
    }

    /** An event of a user's history. */
    static class Evento {
        final String fecha = LocalDate.now().toString(), detalle;
        final double monto;

        Evento(String detalle, double monto) {
            this.detalle = detalle;
            this.monto = monto;
        }
    }

    /** A parking lot; the nearby-lots reply adds its distancia and libres. */
    static class Parqueadero {
        int id_parqueadero;
        String direccion, descripcion;
        double latitud, longitud, precio;
        transient final Map<String, String> plazas = new LinkedHashMap<>();
    }

    /** The cities of each province, by the province's id. */
    private static final Map<Integer, List<String>> CIUDADES = Map.of(
            1, List.of("Cuenca", "Gualaceo", "Paute"),
            9, List.of("Guayaquil", "Durán", "Samborondón"),
            17, List.of("Quito", "Cayambe", "Sangolquí"));

    /** Contact channels: id, tipo, name, value. */
    private static final List<Object[]> CONTACTOS = List.of(
            new Object[]{1, 1, "Teléfono", "02 299 0000"},
            new Object[]{2, 1, "Correo", "soporte@correo.ec"},
            new Object[]{3, 2, "Ventas", "ventas@correo.ec"});

    /** Promotions whose cards can be redeemed, by id. */
    private static final Map<Integer, String> PROMOCIONES = Map.of(1, "Bienvenida", 2, "Navidad", 3, "Fidelidad");

    /** Stores: name, category, city, latitude, longitude. */
    private static final List<Object[]> TIENDAS = List.of(
            new Object[]{"Lavadora Amazonas", "lavado", "Quito", -0.1765, -78.4850},
            new Object[]{"Llantas Colón", "llantas", "Quito", -0.2030, -78.4950},
            new Object[]{"Lubricadora Centro", "lavado", "Quito", -0.2210, -78.5130},
            new Object[]{"Llantas Malecón", "llantas", "Guayaquil", -2.1930, -79.8790});

    private final Map<Integer, Usuario> usuarios = new LinkedHashMap<>();
    private final Map<Integer, Parqueadero> parqueaderos = new LinkedHashMap<>();
    private final List<Map<String, String>> mensajes = new ArrayList<>();
    private boolean pagosAprobados;

    /** Card billing stand-in: whether purchases are paid. Only a test calls it. */
    public synchronized void aprobarPagos(boolean aprobados) {
        pagosAprobados = aprobados;
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        iniciar(puerto, new KparkingServer());
        System.out.println("Stand-ins listening at http://localhost:" + puerto + "/kparking/ and /direccion/");
    }

    /** Starts the stand-ins on the loopback at the port given, 0 for a free one. */
    public static HttpServer iniciar(int puerto, KparkingServer kparking) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/kparking/", kparking);
        servidor.createContext("/direccion/", new DireccionServer());
        servidor.start();
        return servidor;
    }

    @Override
    protected Object responder(String operacion, Map<String, String> p) {
        Usuario u;
        switch (operacion) {
            case "registrarUsuario":
                String nombreUsuario = texto(p, "usuario"), correo = texto(p, "correo");
                if (buscar(x -> x.usuario.equalsIgnoreCase(nombreUsuario) || x.correo.equalsIgnoreCase(correo)) != null)
                    throw new Fallo(409, "Usuario o correo ya registrado");
                u = new Usuario();
                u.id_usuario = usuarios.size() + 1;
                u.usuario = nombreUsuario;
                u.origen = entero(p, "origen");
                perfil(u, p);
                usuarios.put(u.id_usuario, u);
                return conMensaje(u, "Usuario " + u.usuario + " registrado");
            case "login":
                u = buscar(x -> x.usuario.equals(p.get("usuario")) && x.clave.equals(p.get("clave")));
                if (u == null) throw new Fallo(401, "Usuario o clave incorrectos");
                return conMensaje(u, "Bienvenido " + u.nombre);
            case "loginFacebook":
                u = buscar(x -> x.correo.equalsIgnoreCase(p.get("token")));
                if (u == null) throw new Fallo(401, "Cuenta de Facebook no registrada");
                return conMensaje(u, "Bienvenido " + u.nombre);
            case "recuperarContrasenia":
                u = buscar(x -> x.correo.equalsIgnoreCase(p.get("correo")));
                if (u == null) throw new Fallo(404, "Correo no registrado");
                return conMensaje(u, "Clave de " + u.usuario + " enviada a " + u.correo);
            case "registroInicioSesion":
                u = usuario(p);
                u.sesion = texto(p, "dispositivo");
                return mensaje("Sesión de " + u.usuario + " iniciada en " + u.sesion + " el " + texto(p, "fecha"));
            case "registroCierreSesion":
                u = usuario(p);
                if (u.sesion == null) throw new Fallo(409, "No hay sesión abierta de " + u.usuario);
                String dispositivo = u.sesion;
                u.sesion = null;
                return mensaje("Sesión de " + u.usuario + " cerrada en " + dispositivo + " el " + texto(p, "fecha"));
            case "guardarContrasena":
                u = usuario(p);
                u.clave = texto(p, "clave");
                return mensaje("Contraseña de " + u.usuario + " actualizada");
            case "editarUsuario":
            case "editarUsuarioCelular":
            case "editarUsuarioCorreo":
                u = usuario(p);
                perfil(u, p);
                return mensaje("Datos de " + u.usuario + " actualizados");
            case "editarVehiculo":
                u = usuario(p);
                String vehiculo = texto(p, "marca") + " " + texto(p, "modelo") + " " + texto(p, "color");
                u.vehiculos.put(texto(p, "placa"), vehiculo);
                return mensaje("Vehículo " + p.get("placa") + " (" + vehiculo + ") guardado para " + u.usuario);
            case "eliminarVehiculo":
                u = usuario(p);
                if (u.vehiculos.remove(texto(p, "placa")) == null)
                    throw new Fallo(404, u.usuario + " no tiene el vehículo " + p.get("placa"));
                return mensaje("Vehículo " + p.get("placa") + " eliminado de " + u.usuario);
            case "listCiudades":
                int provincia = entero(p, "id_provincia");
                List<String> nombres = CIUDADES.get(provincia);
                if (nombres == null) throw new Fallo(404, "Provincia desconocida");
                List<Map<String, Object>> ciudades = new ArrayList<>();
                for (int i = 0; i < nombres.size(); i++)
                    ciudades.add(Map.of("id_ciudad", provincia * 100 + i + 1, "nombre", nombres.get(i)));
                return Map.of("lC", ciudades);
            case "localizar":
                u = usuario(p);
                u.latitud = real(p, "latitud");
                u.longitud = real(p, "longitud");
                return Map.of("id_usuario", u.id_usuario, "latitud", u.latitud, "longitud", u.longitud,
                        "m", "Posición de " + u.usuario + " guardada");
            case "preRegistroParqueadero":
                Parqueadero nuevo = new Parqueadero();
                nuevo.id_parqueadero = parqueaderos.size() + 1;
                nuevo.direccion = texto(p, "direccion");
                nuevo.descripcion = texto(p, "descripcion");
                nuevo.latitud = real(p, "latitud");
                nuevo.longitud = real(p, "longitud");
                nuevo.precio = real(p, "precio");
                for (int i = 1; i <= entero(p, "capacidad"); i++)
                    nuevo.plazas.put("P" + nuevo.id_parqueadero + "-" + i, "libre");
                parqueaderos.put(nuevo.id_parqueadero, nuevo);
                return Map.of("id_parqueadero", nuevo.id_parqueadero,
                        "m", "Parqueadero " + nuevo.id_parqueadero + " de " + p.get("usuario") + " registrado con "
                                + nuevo.plazas.size() + " plazas");
            case "getPlazas":
                Parqueadero lote = parqueadero(entero(p, "id_parqueadero"));
                boolean soloLibres = entero(p, "id_libres") == 1;
                List<Map<String, String>> plazas = new ArrayList<>();
                lote.plazas.forEach((codigo, estado) -> {
                    if (!soloLibres || estado.equals("libre")) plazas.add(Map.of("codigo", codigo, "estado", estado));
                });
                return Map.of("id_parqueadero", lote.id_parqueadero, "lP", plazas);
            case "getPlazasCercanas":
                double latitud = real(p, "latitud"), longitud = real(p, "longitud");
                int radio = entero(p, "radio");
                List<JsonObject> cercanos = new ArrayList<>();
                for (Parqueadero x : parqueaderos.values()) {
                    double distancia = distanciaKm(latitud, longitud, x.latitud, x.longitud);
                    if (distancia > radio) continue;
                    JsonObject j = GSON.toJsonTree(x).getAsJsonObject();
                    j.addProperty("distancia", distancia);
                    j.addProperty("libres", x.plazas.values().stream().filter("libre"::equals).count());
                    cercanos.add(j);
                }
                cercanos.sort(Comparator.comparingDouble(j -> j.get("distancia").getAsDouble()));
                return Map.of("lP", cercanos);
            case "verificarPlaza":
                u = usuario(p);
                String codigo = texto(p, "codigo");
                Parqueadero suyo = parqueaderos.values().stream().filter(x -> x.plazas.containsKey(codigo))
                        .findFirst().orElseThrow(() -> new Fallo(404, "Plaza desconocida: " + codigo));
                if (!suyo.plazas.get(codigo).equals("libre")) throw new Fallo(409, "Plaza " + codigo + " ocupada");
                suyo.plazas.put(codigo, "ocupada");
                u.historial.add(new Evento("Plaza " + codigo + " verificada", 0));
                return Map.of("id_parqueadero", suyo.id_parqueadero, "codigo", codigo, "estado", "ocupada",
                        "m", "Plaza " + codigo + " verificada para " + u.usuario);
            case "listaContactos":
                int tipo = entero(p, "tipo");
                return Map.of("lC", CONTACTOS.stream().filter(c -> c[1].equals(tipo))
                        .map(c -> Map.of("id_contacto", c[0], "nombre", c[2], "valor", c[3])).collect(Collectors.toList()));
            case "enviarContacto":
                u = usuario(p);
                mensajes.add(p);
                return "Mensaje " + mensajes.size() + " de " + u.usuario + " (" + texto(p, "correo") + ") guardado: "
                        + texto(p, "mensaje");
            case "comprarSaldo":
                u = usuario(p);
                double compra = real(p, "monto");
                if (!pagosAprobados) throw new Fallo(402, "Pago de " + compra + " no aprobado");
                String tarjeta = texto(p, "tarjeta");
                return abonar(u, compra, "Compra con tarjeta " + tarjeta.substring(Math.max(0, tarjeta.length() - 4)));
            case "recargarsaldo":
                return abonar(usuario(p), real(p, "monto"), "Recarga");
            case "canjearTarjeta":
                u = usuario(p);
                int promo = entero(p, "id_promo");
                if (!PROMOCIONES.containsKey(promo)) throw new Fallo(404, "Promoción desconocida");
                if (!u.promociones.add(promo)) throw new Fallo(409, "Tarjeta ya canjeada");
                return abonar(u, entero(p, "saldo"), "Tarjeta " + PROMOCIONES.get(promo) + " canjeada");
            case "consultaHistorial":
                u = usuario(p);
                LocalDate desde = LocalDate.parse(texto(p, "desde")), hasta = LocalDate.parse(texto(p, "hasta"));
                return Map.of("lH", u.historial.stream().filter(e -> {
                    LocalDate fecha = LocalDate.parse(e.fecha);
                    return !fecha.isBefore(desde) && !fecha.isAfter(hasta);
                }).collect(Collectors.toList()));
            case "registrarReferido":
                u = usuario(p);
                Usuario referido = usuarios.get(entero(p, "id_referido"));
                if (referido == null) throw new Fallo(404, "Referido desconocido");
                referido.referidor = u;
                return mensaje(referido.usuario + " referido por " + u.usuario);
            case "consultarReferido":
                u = buscar(x -> x.usuario.equals(p.get("usuario")) && x.referidor != null);
                if (u == null) throw new Fallo(404, "Referido desconocido");
                return Map.of("id_usuario", u.id_usuario, "usuario", u.usuario, "id_referidor", u.referidor.id_usuario,
                        "referidor", u.referidor.usuario, "m", u.usuario + " referido por " + u.referidor.usuario);
            case "obtenerTienda":
                double lat = real(p, "latitud"), lng = real(p, "longitud"), alcance = real(p, "radio");
                String categoria = texto(p, "categoria"), ciudad = texto(p, "ciudad"), nombre = texto(p, "nombre");
                List<Map<String, Object>> tiendas = new ArrayList<>();
                for (Object[] t : TIENDAS) {
                    double distancia = distanciaKm(lat, lng, (double) t[3], (double) t[4]);
                    if (distancia <= alcance && (categoria.isEmpty() || categoria.equalsIgnoreCase((String) t[1]))
                            && (ciudad.isEmpty() || ciudad.equalsIgnoreCase((String) t[2]))
                            && ((String) t[0]).toLowerCase().contains(nombre.toLowerCase()))
                        tiendas.add(Map.of("nombre", t[0], "categoria", t[1], "ciudad", t[2], "distancia", distancia));
                }
                tiendas.sort(Comparator.comparingDouble(t -> (double) t.get("distancia")));
                return Map.of("lT", tiendas);
            default:
                throw new Fallo(404, "Operación desconocida: " + operacion);
        }
    }

    /** Sets the profile fields that the request carries; tipo and estado only where it has them. */
    private static void perfil(Usuario u, Map<String, String> p) {
        u.nombre = texto(p, "nombre");
        u.apellido = texto(p, "apellido");
        u.correo = texto(p, "correo");
        u.celular = texto(p, "celular");
        u.clave = texto(p, "clave");
        if (p.containsKey("tipo")) {
            u.tipo = entero(p, "tipo");
            u.estado = entero(p, "estado");
        }
    }

    private Usuario buscar(Predicate<Usuario> condicion) {
        return usuarios.values().stream().filter(condicion).findFirst().orElse(null);
    }

    private Usuario usuario(Map<String, String> p) {
        Usuario u = usuarios.get(entero(p, "id_usuario"));
        if (u == null) throw new Fallo(404, "Usuario desconocido");
        return u;
    }

    /** Adds the amount to the user's balance and history; m is the new balance. */
    private static Map<String, String> abonar(Usuario u, double monto, String detalle) {
        u.saldo += monto;
        u.historial.add(new Evento(detalle, monto));
        return mensaje(String.format(Locale.ROOT, "%.2f", u.saldo));
    }

    private Parqueadero parqueadero(int id) {
        Parqueadero lote = parqueaderos.get(id);
        if (lote == null) throw new Fallo(404, "Parqueadero desconocido");
        return lote;
    }

    private static Map<String, String> mensaje(String m) {
        return Map.of("m", m);
    }
}
